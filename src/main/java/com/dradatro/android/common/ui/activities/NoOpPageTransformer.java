/*
 * A ViewPager page transformer that leaves every page untouched; the stored activity is never
 * used.
 */
package com.dradatro.android.common.ui.activities;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

class NoOpPageTransformer implements PageTransformer {
    final BaseLoginActivity activity;

    NoOpPageTransformer(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
    }
}
