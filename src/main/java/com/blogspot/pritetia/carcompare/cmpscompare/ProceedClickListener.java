/*
 * Button handler that sends the current comparison set to the render screen under
 * "carComparisonSet".
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.content.Intent;
import android.view.View;

class ProceedClickListener implements View.OnClickListener {

	final ComposeComparisonSetActivity activity;
	private final Intent intent;

	ProceedClickListener(ComposeComparisonSetActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View view) {
		// The same intent is reused on every click, and putExtra replaces the previous array under
		// that key.
		intent.putExtra("carComparisonSet", activity.toParcelableArray());
		activity.startActivity(intent);
	}

}
