/*
 * Shows which measurement unit is stored and saves the user's new choice. The radio button for the
 * stored unit is checked first: CM_KG selects metric and any other unit selects imperial.
 */
package com.blogspot.pritetia.carcompare.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.MeasureUnit;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;

/**
 * Shows the measurement units in force and stores the user's choice.
 */
public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		RadioGroup unitsGroup = (RadioGroup) findViewById(R.id.unitsGroup);
		unitsGroup.check(UnitPreferences.readUnit(this) == MeasureUnit.CM_KG ? R.id.unitMetric : R.id.unitImperial);
		// The listener is attached after the initial check, so setting the starting button doesn't
		// write the preference back.
		unitsGroup.setOnCheckedChangeListener(new UnitCheckedListener(this));
	}
}
