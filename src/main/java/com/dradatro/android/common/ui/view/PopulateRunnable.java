/*
 * When run, sets the pager's scroll state to 0 and then repopulates its pages, in that order.
 */
package com.dradatro.android.common.ui.view;

class PopulateRunnable implements Runnable {

	final VerticalViewPager	pager;

	PopulateRunnable(final VerticalViewPager pager) {
		this.pager = pager;
	}

	public void run(){
		VerticalViewPager.setScrollState(this.pager, 0);
		this.pager.populate();
	}
}
