/*
 * List adapter for the compose screen that routes every data change to
 * ComposeComparisonSetActivity.updateViews.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.app.Activity;

import java.util.ArrayList;

class ComposeItemListAdapter extends ItemListAdapter {

	/**
	 * Kept apart from the base adapter's activity field so that updateViews can be called without
	 * a cast.
	 */
	final ComposeComparisonSetActivity composeActivity;
	
	ComposeItemListAdapter(ComposeComparisonSetActivity composeActivity, Activity activity, ArrayList items) {
		super(activity, items);
		this.composeActivity = composeActivity;
	}

	@Override
	public void onItemsChanged() {
		composeActivity.updateViews();
	}

}
