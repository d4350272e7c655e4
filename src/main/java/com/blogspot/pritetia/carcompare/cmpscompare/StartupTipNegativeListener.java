/*
 * Dialog button handler that stores the tip preference as still enabled.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.content.DialogInterface;

class StartupTipNegativeListener implements DialogInterface.OnClickListener {

	final ComposeComparisonSetActivity activity;
	
	StartupTipNegativeListener(ComposeComparisonSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passing false makes setStartupTipHidden pass true to UnitPreferences.setStartupTip.
		activity.setStartupTipHidden(false);
	}

}
