/*
 * Holds one pager page's adapter object, its position, offset, width factor and scrolling flag.
 */
package com.dradatro.android.common.ui.view;

class ItemInfo {

	Object object;
	float offset;
	float widthFactor;
	int position;
	boolean scrolling;

}
