/*
 * Button handler that opens the item configuration screen for a result, passing along the items
 * already in the comparison.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.content.Intent;
import android.view.View;

class AddMoreClickListener implements View.OnClickListener {

	final ComposeComparisonSetActivity activity;
	private final Intent intent;

	AddMoreClickListener(ComposeComparisonSetActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View view) {
		intent.putExtra("alreadychosencars", activity.toParcelableArray());
		// The request code 1 is not checked later, because onActivityResult tells results apart by
		// their bundle extra.
		activity.startActivityForResult(intent, 1);
	}

}
