/*
 * Click handler for a row's remove icon. It deletes the item at the bound position from the
 * adapter's shared list.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.util.Log;
import android.view.View;

class RemoveGroupClickListener implements View.OnClickListener {

	private final int groupIndex;
	
	final ItemListAdapter adapter;

	RemoveGroupClickListener(ItemListAdapter adapter, int groupIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onClick(View view) {
		Log.d("elist", "Removing group");
		adapter.items.remove(groupIndex);
		// Notifying the adapter redraws the list and, through onItemsChanged, updates the owning
		// screen's buttons.
		adapter.notifyDataSetChanged();
	}
	
}
