/*
 * Saves the unit as soon as the user picks a radio button on the settings screen. The metric
 * button stores CM_KG and any other checked id stores IN_LB.
 */
package com.blogspot.pritetia.carcompare.settings;

import android.widget.RadioGroup;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;

/**
 * Stores the checked unit at once, so the next screen reads it.
 */
class UnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsActivity activity;

	UnitCheckedListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		UnitPreferences.setUnit(activity, checkedId == R.id.unitMetric ? MeasureUnit.CM_KG : MeasureUnit.IN_LB);
	}
}
