/*
 * Sorts pager child views so that non-decor views come before decor views, and orders each group
 * by ascending childIndex from its VerticalViewPager layout params.
 */
package com.dradatro.android.common.ui.view;

import android.view.View;

import java.util.Comparator;

class LayoutParamsComparator implements Comparator<View>{

	public int compare(final View lhs, final View rhs){
		final VerticalViewPager.LayoutParams llp = (VerticalViewPager.LayoutParams) lhs.getLayoutParams();
		final VerticalViewPager.LayoutParams rlp = (VerticalViewPager.LayoutParams) rhs.getLayoutParams();
		// A decor view compares greater, so it sorts after any non-decor view.
		if(llp.isDecor != rlp.isDecor) return llp.isDecor ? 1 : -1;
		else return llp.childIndex - rlp.childIndex;
	}
}
