/*
 * Reports a VerticalViewPager to accessibility services under the ViewPager class name and lets
 * them page it up or down. Event and node setup read the pager's adapter and currentItem fields
 * directly. The pager counts as scrollable only with an adapter of more than one page, while the
 * scroll actions it offers depend on internalCanScrollVertically in each direction. The forward
 * and backward actions move currentItem by one through setCurrentItem.
 */
package com.dradatro.android.common.ui.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat{

	final VerticalViewPager	pager;

	PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, final AccessibilityEvent event){
		super.onInitializeAccessibilityEvent(host, event);
		// Reports the ViewPager class name rather than this view's own.
		event.setClassName(ViewPager.class.getName());
		final AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
		recordCompat.setScrollable(canScroll());
		// Only scroll events carry indices, and from and to are both currentItem: with five pages
		// and page 2 showing, the record says count 5, from 2, to 2.
		if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && this.pager.adapter != null){
			recordCompat.setItemCount(this.pager.adapter.getCount());
			recordCompat.setFromIndex(this.pager.currentItem);
			recordCompat.setToIndex(this.pager.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info){
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(canScroll());
		// Actions are added per direction, so a pager that can move only one way offers only that
		// action.
		if(this.pager.internalCanScrollVertically(1)){
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if(this.pager.internalCanScrollVertically(-1)){
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(final View host, final int action, final Bundle args){
		// The base delegate handles the action first; the scroll actions are tried only if it
		// declines.
		if(super.performAccessibilityAction(host, action, args)){
			return true;
		}
		switch(action){
			// If the pager cannot scroll this way, control leaves the block and returns false
			// without changing the page.
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:{
				if(this.pager.internalCanScrollVertically(1)){
					this.pager.setCurrentItem(this.pager.currentItem + 1);
					return true;
				}
			}
				return false;
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:{
				if(this.pager.internalCanScrollVertically(-1)){
					this.pager.setCurrentItem(this.pager.currentItem - 1);
					return true;
				}
			}
				return false;
		}
		return false;
	}

	/**
	 * No adapter, or an adapter with zero or one page, makes the pager non-scrollable.
	 */
	private boolean canScroll(){
		return this.pager.adapter != null && this.pager.adapter.getCount() > 1;
	}
}
