/*
 * Forwards both a change and an invalidation of the adapter's data set to the pager's
 * dataSetChanged, so the two cases are handled alike.
 */
package com.dradatro.android.common.ui.view;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

	final VerticalViewPager	pager;

	PagerDataObserver(final VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onChanged(){
		this.pager.dataSetChanged();
	}

	@Override
	public void onInvalidated(){
		this.pager.dataSetChanged();
	}
}
