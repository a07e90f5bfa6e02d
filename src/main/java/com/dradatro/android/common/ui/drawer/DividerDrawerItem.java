package com.dradatro.android.common.ui.drawer;

/**
 * Drawer item representing a divider.
 */
public class DividerDrawerItem extends ConfigurableDrawerItem {

	/**
	 * Creates a new divider drawer item.
	 */
	public DividerDrawerItem() {
		// No icon, label, badge, fragment or id; getView draws it only as a divider line.
		super(0, 0, 0, null, true, 0);
	}

}
