/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. Scroll progress is written into the
 * strip's position fields and used to scroll the tab row. On selection, exactly one tab view is
 * marked selected. Each event is forwarded to the strip's delegate listener when one is set.
 */
package com.dradatro.android.music.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;
        // The pixel offset is a fraction of the current tab's width, so offset 0.5 on a 120 px tab
        // scrolls 60 px past it.
        tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
        tabStrip.invalidate();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling settles, the row snaps to the pager's current tab with no offset.
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
        // Clearing every tab first leaves only the new position selected.
        for (int i = 0; i < tabStrip.tabsContainer.getChildCount(); i++) {
            tabStrip.tabsContainer.getChildAt(i).setSelected(false);
        }
        tabStrip.tabsContainer.getChildAt(position).setSelected(true);
    }

}
