/*
 * Reuses the text screen layout with the what's new heading and inserts a ViewPager of what's new
 * pages between the heading and the continue button.
 */
package com.dradatro.android.common.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.adapter.WhatsNewPagerAdapter;

/**
 * The changes of the installed version: the configured what's new pages, in a pager between the
 * heading and the continue button.
 */
public class WhatsNewActivity extends TextScreenActivity {

    @Override
    int getTextId() {
        return Strings.whats_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first so that the layout and heading exist before the pager is inserted
        // next to them.
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // The pager needs an id for its fragment adapter to store and find its page fragments.
        pager.setId(CommonIds.fragmentContainer);
        pager.setAdapter(new WhatsNewPagerAdapter(getSupportFragmentManager(), this));
        View heading = findViewById(CommonIds.screen_text);
        // The heading shrinks to its text, and the pager, at index 1 with zero height and weight
        // 1, takes all the remaining height; index 1 places it right after the heading when the
        // heading is the parent's first child.
        heading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) heading.getParent()).addView(pager, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
