/*
 * Screen where the user builds a set of up to three cars and people to compare. One list,
 * selectedItems, is shared by reference with the adapter, so removals done through the adapter and
 * additions made here both change the same data. Each change goes through
 * adapter.notifyDataSetChanged, which calls updateViews to re-enable buttons and switch between
 * the description and the list. New items arrive through onActivityResult from the configure
 * screens. The set is saved under "cars" and restored on recreation, and is handed to the render
 * screen by ProceedClickListener.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.util.UnitPreferences;
import com.blogspot.pritetia.carcompare.cmpscompare.configureitem.ConfigureComparisonItemActivity;
import com.blogspot.pritetia.carcompare.cmpscompare.render.RenderComparisonActivity;
import com.blogspot.pritetia.carcompare.datamodel.CarInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.PersonInfoBean;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;
import com.blogspot.pritetia.carcompare.settings.SettingsActivity;

import java.util.ArrayList;

public class ComposeComparisonSetActivity extends Activity {

	/**
	 * Raw list holding CarInfoBean and PersonInfoBean instances that are also Parcelable. It is
	 * the same list object the adapter reads and removes from.
	 */
	ArrayList selectedItems = new ArrayList();
	Button addMoreButton, proceedButton, addPersonButton;
	ExpandableListView comparisonList;
	ComposeItemListAdapter adapter;

	/**
	 * Recomputes which buttons are enabled from the current item count, so it must run after every
	 * change. With 1 item, capacity is 2: proceed is disabled, add-more is enabled and its label
	 * ends in "(2) ...". With 3 items, capacity is 0 and both add buttons are disabled.
	 */
	void updateViews() {
		// at most three items can be compared
		final int moreItemsCapacity = 3 - this.selectedItems.size();
		if (!this.selectedItems.isEmpty()) {
			findViewById(R.id.descriptionView).setVisibility(View.GONE);
			findViewById(R.id.listView).setVisibility(View.VISIBLE);
			// Proceed needs at least two items to compare.
			if (this.selectedItems.size() < 2) {
				proceedButton.setEnabled(false);
			} else {
				proceedButton.setEnabled(true);
			}
		} else {
			proceedButton.setEnabled(false);
			findViewById(R.id.descriptionView).setVisibility(View.VISIBLE);
			findViewById(R.id.listView).setVisibility(View.GONE);
		}
		if (moreItemsCapacity > 0) {
			addMoreButton.setEnabled(true);
			// At most one person is allowed, so add-person stays disabled once the list holds a
			// PersonInfoBean.
			addPersonButton.setEnabled(!containsPerson());
		} else {
			addMoreButton.setEnabled(false);
			addPersonButton.setEnabled(false);
		}
		addMoreButton.setText(getResources().getString(R.string.addmore_button_cation) + " ("  +  String.valueOf(moreItemsCapacity) + ") ...");
	}

	/**
	 * Scans the whole list without stopping early and returns true if any item is a
	 * PersonInfoBean.
	 */
	private boolean containsPerson() {
		boolean result = false;
		for (RenderableItemBean next : (ArrayList<RenderableItemBean>) selectedItems) {
			if (next instanceof PersonInfoBean) {
				result = true;
			}
		}
		return result;
	}

	public void setStartupTipHidden(boolean hideStartupTip) {
		UnitPreferences.setStartupTip(this, !hideStartupTip);
	}

	/**
	 * A null bundle means a fresh start, and the list is left as it is. Otherwise the list is
	 * replaced by the saved array, and entries of any other type are dropped.
	 */
	private void restoreCars(Bundle initialBundle) {
		if (initialBundle != null) {
			Parcelable[] carBeans = initialBundle.getParcelableArray("cars");
			selectedItems.clear();
			for (Parcelable next : carBeans) {
				if (next instanceof CarInfoBean || next instanceof PersonInfoBean) {
					selectedItems.add(next);
				}
			}
			// This also calls updateViews through the adapter, so the buttons must already be
			// looked up when this runs.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies the list into a new array on each call, so later list changes do not affect extras
	 * already placed in an intent.
	 */
	Parcelable[] toParcelableArray() {
		Parcelable[] result = new Parcelable[selectedItems.size()];
		for (int i = 0; i < selectedItems.size(); i++) {
			result[i] = (Parcelable) selectedItems.get(i);
		}
		return result;
	}

	public void callSettingsActivity(View view) {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results add nothing. The request code is ignored, so the car and person
		// screens share this path.
		if (resultCode == Activity.RESULT_OK) {
			Log.d("add", "Adding new item");
			// Existing items get their colour index reset to their list position, for example
			// after a removal, so that indexes stay contiguous before the new item takes the next
			// one.
			for (RenderableItemBean next : (ArrayList<RenderableItemBean>) selectedItems) {
				next.setColorIndex(selectedItems.indexOf(next));
			}
			RenderableItemBean newItem = null;
			// The extra key is the bean class name, which is how a car result is told apart from a
			// person result.
			if (data.getBundleExtra(CarInfoBean.class.getName()) != null) {
				newItem = new CarInfoBean(data.getBundleExtra(CarInfoBean.class.getName()));
			} else if (data.getBundleExtra(PersonInfoBean.class.getName()) != null) {
				newItem = new PersonInfoBean(data.getBundleExtra(PersonInfoBean.class.getName()));
			}
			// The new item is appended, so its colour index equals the count before adding. For
			// example, with two items at 0 and 1, it gets 2.
			newItem.setColorIndex(selectedItems.size());
			selectedItems.add(newItem);
			adapter.notifyDataSetChanged();
			if (selectedItems.size() == 3) {
				addMoreButton.setEnabled(false);
				addPersonButton.setEnabled(false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getApplicationContext();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compose_comparison_set);
		// The adapter is given the same selectedItems list and is built before restoreCars, whose
		// notifyDataSetChanged call needs it.
		adapter = new ComposeItemListAdapter(this, this, selectedItems);
		comparisonList = (ExpandableListView) findViewById(R.id.listView);
		comparisonList.setAdapter(adapter);
		addMoreButton = (Button) findViewById(R.id.addMore);
		proceedButton = (Button) findViewById(R.id.proceed);
		addPersonButton = (Button) findViewById(R.id.addPerson);
		final Intent configureNewItemIntent = new Intent(this, ConfigureComparisonItemActivity.class);
		final Intent renderComparisonIntent = new Intent(this, RenderComparisonActivity.class);
		addMoreButton.setOnClickListener(new AddMoreClickListener(this, configureNewItemIntent));
		proceedButton.setOnClickListener(new ProceedClickListener(this, renderComparisonIntent));
		addPersonButton.setOnClickListener(new AddPersonClickListener(this, context));
		// Runs after the buttons and listeners are set, because restoring notifies the adapter,
		// which triggers updateViews.
		restoreCars(savedInstanceState);
		if (selectedItems.size() == 3) {
			addMoreButton.setEnabled(false);
		}
		updateViews();
		// The tip dialog cannot be cancelled, so the user must press one of the two buttons. Each
		// button writes the preference through setStartupTipHidden.
		if (UnitPreferences.isStartupTip(this)) {
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.startup_tip_title))
													.setMessage(getResources().getString(R.string.startup_tip_text))
													.setCancelable(false)
													.setNegativeButton(	getResources().getString(R.string.ok_button),
																		new StartupTipNegativeListener(this))
													.setPositiveButton(	getResources().getString(R.string.startup_tip_checkbox_label),
																		new StartupTipPositiveListener(this))
													.show();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the list again from the same bundle. Because restoreCars clears the list first,
		// the result is the same set without duplicates.
		restoreCars(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forces the rows to rebuild, so titles and subtitles are re-read from the items after
		// another screen such as settings returns.
		comparisonList.invalidateViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key that restoreCars reads.
		outState.putParcelableArray("cars", toParcelableArray());
	}

}
