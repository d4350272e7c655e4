/*
 * Button handler that opens a person configuration screen for a result. It picks the
 * centimetre/kilogram or the inch/pound variant from the stored unit preference, and both variants
 * use request code 1.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blogspot.pritetia.carcompare.util.MeasureUnit;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigurePersonActivity;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigurePersonActivityIn;

class AddPersonClickListener implements View.OnClickListener {

	final ComposeComparisonSetActivity activity;
	private final Context context;
	
	AddPersonClickListener(ComposeComparisonSetActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The unit is read on every click, so a change made in settings applies without recreating
		// the listener.
		MeasureUnit unit = UnitPreferences.getUnit(context);
		switch (unit) {
		case CM_KG:
			activity.startActivityForResult(new Intent(context, ConfigurePersonActivity.class), 1);		
			break;
		case IN_LB:
			activity.startActivityForResult(new Intent(context, ConfigurePersonActivityIn.class), 1);		
			break;
		// Any other unit value opens nothing and leaves the list unchanged.
		default:
			break;
		}
	}

}
