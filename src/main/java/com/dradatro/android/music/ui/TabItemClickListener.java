/*
 * Click listener bound to one tab position. A click moves the PagerSlidingTabStrip's pager to that
 * page.
 */
package com.dradatro.android.music.ui;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabItemClickListener(final PagerSlidingTabStrip tabStrip, final int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        tabStrip.pager.setCurrentItem(position);
    }
}
