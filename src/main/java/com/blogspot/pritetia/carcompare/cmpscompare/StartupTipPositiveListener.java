/*
 * Dialog button handler that stores the tip preference as hidden.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.content.DialogInterface;

class StartupTipPositiveListener implements DialogInterface.OnClickListener {

	
	final ComposeComparisonSetActivity activity;
	
	StartupTipPositiveListener(ComposeComparisonSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passing true makes setStartupTipHidden pass false to UnitPreferences.setStartupTip.
		activity.setStartupTipHidden(true);
	}
	
}
