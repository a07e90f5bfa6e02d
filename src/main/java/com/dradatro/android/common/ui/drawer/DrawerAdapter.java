/*
 * List adapter holding its own copy of the drawer items, the selected position, and the colors and
 * divider height read once from resources. Each row is drawn by the item itself, which reads these
 * values back through the getters and compares its position with getSelectedPosition. Changing the
 * items or the selection notifies the ListView, so rows redraw.
 */
package com.dradatro.android.common.ui.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradatro.android.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that provides drawer items.
 */
public class DrawerAdapter extends BaseAdapter {
	private List<DrawerItem> items;
	/**
	 * Starts at 0, so the first row counts as selected until setSelectedPosition is called.
	 */
	private int selectedPosition;
	private int dividerHeight;
	private int dividerColor;
	private int normalColor;
	private int selectedColor;

	public DrawerAdapter(Context context) {
		items = new ArrayList<DrawerItem>();
		Resources resources = context.getResources();
		// Read once at construction; resource changes afterwards need a new adapter.
		dividerHeight = resources.getDimensionPixelSize(R.dimen.drawerDividerHeight);
		dividerColor = resources.getColor(R.color.drawerDivider);
		normalColor = resources.getColor(R.color.drawerNormal);
		selectedColor = resources.getColor(R.color.drawerSelected);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Delegates to the item, passing this adapter so the item can read colors and the selected
		// position.
		return items.get(position).getView(position, convertView, parent, this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// Divider rows are disabled, so the list never reports clicks on them to onItemClick.
		if (items.get(position) instanceof DividerDrawerItem)
			return false;
		return true;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setItems(List<DrawerItem> items) {
		// Copies the given list's elements into the adapter's own list, so later changes to the
		// caller's list do not reach the adapter.
		this.items.clear();
		addItems(items);
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.notifyDataSetChanged();
	}

	public void addItems(List<DrawerItem> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public int getNormalColor() {
		return normalColor;
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public int getDividerHeight() {
		return dividerHeight;
	}

}
