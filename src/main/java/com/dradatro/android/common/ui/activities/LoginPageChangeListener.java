/*
 * Reacts to the login ViewPager. When a page is selected, it marks the welcome tour as seen on the
 * last page. It shows the indicator only on the Dradatro login page and reports the matching
 * screen view. It also forwards the selection to any fragment that implements PageListener. While
 * scrolling, it moves the parallax background and passes the offsets of the previous, current and
 * next pages to BaseLoginActivity.updateIndicators.
 */
package com.dradatro.android.common.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.LayoutParams;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.dradatro.android.common.ui.fragments.PageListener;
import com.dradatro.android.common.util.tracking.Tracker;
import com.dradatro.android.common.viewmodel.ViewModel;

/**
 * Implementation of a {@link OnPageChangeListener} for the {@link BaseLoginActivity}-class
 */
class LoginPageChangeListener implements OnPageChangeListener {
    final BaseLoginActivity activity;

    LoginPageChangeListener(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The welcome tour is marked as seen only when its last page is selected.
        if (activity.welcomeTourEnabled && position == activity.pagerAdapter.getCount() - 1) {
            // The flag is only ever set to true here; moving back from the last page does not
            // clear it.
            ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().hasSeenWelcomeTour.set(true);
        }

        // The indicator is visible only on the Dradatro login page; each branch reports its own
        // screen name.
        if (position == activity.pagerAdapter.getDradatroPageIndex()) {
            activity.pagerAdapter.getIndicator().show();
            Tracker.getInstance().reportScreenView(activity, "login_dradatro");
        } else {
            activity.pagerAdapter.getIndicator().hide();
            Tracker.getInstance().reportScreenView(activity, "login");
        }

        // Fragments that do not implement PageListener are not notified.
        Fragment fragment = activity.pagerAdapter.getFragment(activity.getSupportFragmentManager(), position);
        if (fragment instanceof PageListener) {
            ((PageListener)fragment).onPageSelected();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.parallaxEnabled) {
            // Horizontal offset is the distance scrolled, counted in pages, times pageWidth. For
            // example, position 2, offset 0.5 and width 400 give 800 + 200 = 1000. It is applied
            // negated, so the background moves left as pages advance.
            float offsetX = (position * activity.pageWidth) + (activity.pageWidth * positionOffset);
            activity.backgroundView.setOffsetX(-offsetX);

            if (activity.parallaxOffsetY > 0) {
                // Vertical parallax applies only while scrolling from the second-last page to the
                // last one and parallaxOffsetY is positive.
                if (position == activity.pagerAdapter.getCount() - 2) {
                    // For example, with 4 pages this runs only at position 2; positionOffset 0.5
                    // and parallaxOffsetY 100 give an offsetY of 50.
                    activity.backgroundView.setOffsetY(activity.parallaxOffsetY * positionOffset);
                }
            }
        }

        // -1 marks a page not found among the children, such as the previous page at position 0;
        // its offset stays 0.
        int curPage = -1;
        int nextPage = -1;
        int prevPage = -1;

        float curOffset = 0f;
        float nextOffset = 0f;
        float prevOffset = 0f;

        int scrollX = activity.pager.getScrollX();
        int widthWithMargin = activity.pager.getWidth();

        int childCount = activity.pager.getChildCount();
        // Child indices are compared with page positions, so this relies on the pager's children
        // being in page order.
        for (int i = 0; i < childCount; i++) {
            View child = activity.pager.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor views belong to the pager, not to any page, so they are skipped.
            if (lp.isDecor) {
                continue;
            }

            // Offset is the child's left edge relative to the scroll position, in page widths. For
            // example, left 800, scrollX 1000 and width 400 give -0.5.
            float offset = (float)(child.getLeft() - scrollX) / widthWithMargin;
            if (i == position - 1) {
                prevPage = i;
                prevOffset = offset;
            }
            if (i == position) {
                curPage = i;
                curOffset = offset;
            }
            if (i == position + 1) {
                nextPage = i;
                nextOffset = offset;
            }
        }

        // updateIndicators is called for all three slots, including those left at -1 with offset
        // 0.
        BaseLoginActivity.updateIndicators(activity, prevPage, prevOffset);
        BaseLoginActivity.updateIndicators(activity, curPage, curOffset);
        BaseLoginActivity.updateIndicators(activity, nextPage, nextOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
