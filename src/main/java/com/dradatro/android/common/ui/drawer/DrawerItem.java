package com.dradatro.android.common.ui.drawer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface to be implemented by any class providing drawer items.
 */
public interface DrawerItem {

	/**
	 * The adapter supplies the colors and the selected position compared with position.
	 */
	public View getView(int position, View convertView, ViewGroup parent, DrawerAdapter adapter);

	public Fragment createFragment(Context context);

	/**
	 * Compared with the shown fragment's class name, so selecting the current screen again only
	 * closes the drawer.
	 */
	public String getFragmentClassName();

	public int getId();

	/**
	 * 0 means no title; the logo is shown instead.
	 */
	public int getTitleRes();

}
