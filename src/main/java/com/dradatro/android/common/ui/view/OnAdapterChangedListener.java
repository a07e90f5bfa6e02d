/*
 * Callback that receives the previous and the new PagerAdapter of a pager.
 */
package com.dradatro.android.common.ui.view;

import android.support.v4.view.PagerAdapter;

interface OnAdapterChangedListener {

	void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);

}
