package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager that turns its pages from bottom to top: the served VerticalViewPager library under the
 * shared library's name. Its parts beside this file (ItemInfo, PagerDataObserver, ...) are that
 * library's own inner classes.
 */
public class VerticalViewPager extends fr.castorflex.android.verticalviewpager.VerticalViewPager{

	public VerticalViewPager(Context context){
		super(context);
	}

	/**
	 * Layout inflation calls this constructor. Both constructors only pass through to the library.
	 */
	public VerticalViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
