/*
 * Describes one entry of the navigation drawer. It holds an icon, a label, a badge count, an
 * optional fill color, an id and the name of the fragment class to show. It draws its own list row
 * for DrawerAdapter, using the adapter's colors and selected position. It creates its screen
 * through Fragment.instantiate. DividerDrawerItem instances take a separate branch in getView and
 * are drawn only as a colored line.
 */
package com.dradatro.android.common.ui.drawer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.view.ColoredImageView;

/**
 * Reference implementation for a drawer item with fixed label and icon and given fragment class.
 */
public class ConfigurableDrawerItem implements DrawerItem {
	public int labelRes;
	public int iconRes;
	public int badgeCount;
	public String fragmentClassName;
	/**
	 * Not set by either constructor, so it stays null unless a caller assigns it; createFragment
	 * hands it to the new fragment as its arguments.
	 */
	public Bundle fragmentArgs;
	public boolean colorFillEnabled;
	/**
	 * 0 means the item has no color of its own, and getView then falls back to the adapter's
	 * colors.
	 */
	public int fillColor;
	public int id;

	/**
	 * Same as the full constructor with fillColor 0, so rows built this way always use the adapter
	 * colors.
	 */
	public ConfigurableDrawerItem(int iconRes, int labelRes, int badgeCount, Class<? extends Fragment> fragmentClass,
			boolean colorFillEnabled, int id) {
		this(iconRes, labelRes, badgeCount, fragmentClass, colorFillEnabled, 0, id);
	}

	public ConfigurableDrawerItem(int iconRes, int labelRes, int badgeCount, Class<? extends Fragment> fragmentClass,
			boolean colorFillEnabled, int fillColor, int id) {
		this.iconRes = iconRes;
		this.labelRes = labelRes;
		this.badgeCount = badgeCount;
		// A null class leaves fragmentClassName null, as for dividers; such an item never matches
		// a shown fragment's class name in the activity's lookup.
		if (fragmentClass != null)
			this.fragmentClassName = fragmentClass.getName();
		this.colorFillEnabled = colorFillEnabled;
		this.fillColor = fillColor;
		this.id = id;
	}

	@Override
	public Fragment createFragment(Context context) {
		// Builds the fragment by class name, so the class needs a public no-argument constructor.
		return Fragment.instantiate(context, fragmentClassName, fragmentArgs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, DrawerAdapter adapter) {
		boolean selected = adapter.getSelectedPosition() == position;
		View view;
		// Divider rows ignore convertView and are never tagged, so they are always built fresh at
		// the adapter's divider height and color.
		if (this instanceof DividerDrawerItem) {
			view = new View(parent.getContext());
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, adapter.getDividerHeight()));
			view.setBackgroundColor(adapter.getDividerColor());
		} else {
			DrawerItemViewHolder viewHolder;
			// A recycled view is reused only if it carries a DrawerItemViewHolder tag; an untagged
			// view, such as a recycled divider, leads to a fresh inflate.
			if (convertView == null || convertView.getTag() == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						CommonLayouts.drawerListItem, parent,
						false);
				viewHolder = new DrawerItemViewHolder();
				viewHolder.root = view;
				viewHolder.selectionIndicator = view.findViewById(CommonIds.drawerItemSelectionIndicator);
				viewHolder.icon = (ColoredImageView) view.findViewById(CommonIds.drawerItemIcon);
				viewHolder.label = (TextView) view.findViewById(CommonIds.drawerItemLabel);
				viewHolder.badge = (TextView) view.findViewById(CommonIds.drawerItemBadge);
				// Stores the holder so later calls with this convertView skip the findViewById
				// lookups.
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (DrawerItemViewHolder) view.getTag();
			}
			// A nonzero fillColor always turns the icon fill on; with fillColor 0 the fill follows
			// colorFillEnabled and both icon and label take an adapter color that depends on the
			// selected state.
			if (selected) {
				if (fillColor == 0) {
					viewHolder.icon.setDoColorFill(colorFillEnabled);
					viewHolder.icon.setFillColor(adapter.getNormalColor());
					viewHolder.label.setTextColor(adapter.getNormalColor());
				} else {
					viewHolder.icon.setDoColorFill(true);
					viewHolder.icon.setFillColor(adapter.getSelectedColor());
					viewHolder.label.setTextColor(adapter.getNormalColor());
				}
			} else {
				if (fillColor == 0) {
					viewHolder.icon.setDoColorFill(colorFillEnabled);
					viewHolder.icon.setFillColor(adapter.getSelectedColor());
					viewHolder.label.setTextColor(adapter.getSelectedColor());
				} else {
					viewHolder.icon.setDoColorFill(true);
					viewHolder.icon.setFillColor(fillColor);
					viewHolder.label.setTextColor(fillColor);
				}
			}
			// INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
			// shift when the selection moves.
			viewHolder.selectionIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
			viewHolder.icon.setImageResource(iconRes);
			viewHolder.label.setText(labelRes);
			viewHolder.badge.setText(String.valueOf(badgeCount));
			// A count of 0 hides the badge entirely; any other value, negative included, is shown
			// as its number.
			viewHolder.badge.setVisibility(badgeCount == 0 ? View.GONE : View.VISIBLE);
		}
		return view;
	}

	@Override
	public String getFragmentClassName() {
		return fragmentClassName;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getTitleRes() {
		// 0 tells the drawer activity to show the logo instead of a title.
		return 0;
	}
}
