package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab strip for a pager: the served PagerSlidingTabStrip library under the shared library's
 * name.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip
{
	public PagerSlidingTabStrip(Context context)
	{
		super(context);
	}

	/**
	 * Layout inflation calls this constructor, so removing it stops the strip being declared in
	 * XML.
	 */
	public PagerSlidingTabStrip(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
