/*
 * Click listener for one tab of PagerSlidingTabStrip. Tapping the tab switches the strip's pager
 * to the stored page position.
 */
package com.dradatro.android.music.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
