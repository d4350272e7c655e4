/*
 * Base adapter that shows each item of a shared list as an expandable group with exactly one child
 * line of details. Groups are bound to a row layout with title, subtitle and a remove icon. The
 * remove icon works through RemoveGroupClickListener on the same list. Subclasses implement
 * onItemsChanged, which runs after every notifyDataSetChanged, including the one made after a
 * removal.
 */
package com.blogspot.pritetia.carcompare.cmpscompare;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.pritetia.carcompare.R;
import com.blogspot.pritetia.carcompare.datamodel.RenderableItemBean;

import java.util.ArrayList;

public abstract class ItemListAdapter extends BaseExpandableListAdapter {

	/**
	 * Stored by reference, not copied, so the owning screen and this adapter see the same
	 * contents.
	 */
	final ArrayList items;
	public Activity activity;
	public LayoutInflater inflater;
	
	public ItemListAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		this.inflater = activity.getLayoutInflater(); 
	}

	/**
	 * Overridden so that every data change, whatever its source, also reaches the subclass hook
	 * after the list widget has been notified.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		onItemsChanged();
	}

	public abstract void onItemsChanged();

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Log.d("elist", "getting child of: " + groupPosition);
		RenderableItemBean child = (RenderableItemBean) items.get(groupPosition);
		// The child is the details text of the group's item, and getChildView casts it to String.
		return child.getDetails(activity);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Each group has a single child, so a constant child id is enough.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Log.d("elist", "getting child view of: " + groupPosition);
		TextView result;
		// A recycled view is reused only as a TextView, so child views must always be plain
		// TextViews.
		if (convertView == null) {
			result = new TextView(activity);
		} else {
			result = (TextView) convertView;
		}
		result.setText((String)getChild(groupPosition, childPosition));
		return result;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every item has exactly one detail row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Log.d("elist", "getting group #: " + groupPosition);
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		Log.d("elist", "getting group count");
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, so they change after a removal, which is why hasStableIds returns
		// false.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Log.d("elist", "getting group view of: " + groupPosition);
		// A recycled row keeps its inflated layout, and all of its fields are re-bound below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_layout, null);
		}
		final RenderableItemBean item = (RenderableItemBean) getGroup(groupPosition);
		TextView titleView = (TextView) convertView.findViewById(R.id.main_line_listitem);
		TextView subtitleView = (TextView) convertView.findViewById(R.id.secondLine_listitem);
		ImageView removeButton = (ImageView) convertView.findViewById(R.id.icon_list_item);
		titleView.setText(item.getTitle(activity));
		subtitleView.setText(item.getSubtitle(activity));
		removeButton.setImageResource(R.drawable.delete_selection);
		// A new listener is attached on every bind, so the captured position matches this row's
		// current position.
		removeButton.setOnClickListener(new RemoveGroupClickListener(this, groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
