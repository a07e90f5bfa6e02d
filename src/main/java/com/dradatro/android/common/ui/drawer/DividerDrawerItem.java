package com.dradatro.android.common.ui.drawer;

/**
 * Drawer item representing a divider.
 */
public class DividerDrawerItem extends ConfigurableDrawerItem {

	/**
	 * Creates a new divider drawer item.
	 */
	public DividerDrawerItem() {
		// No icon, label, badge or fragment, and id -1, which no selection matches; getView draws it
		// only as a divider line.
		super(0, 0, 0, null, true, -1);
	}

}
