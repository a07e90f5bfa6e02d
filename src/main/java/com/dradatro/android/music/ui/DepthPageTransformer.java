package com.dradatro.android.music.ui;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * setAlpha, setTranslationX and setScaleX/Y need API 11.
 */
@TargetApi(11)
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages past one width on either side are hidden. Within range, scale is 1-|position| but
        // never below 0.85. Alpha rises linearly from 0.5 at scale 0.85 to 1 at scale 1.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // With scale 0.85 and height 1000, vertMargin is 75 px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // The translation shifts a shrunken page back toward the center from either side.
            if (position < 0) {
                view.setTranslationX(horzMargin - (vertMargin / 2));
            } else {
                view.setTranslationX(-horzMargin + (vertMargin / 2));
            }

            // Scale the page down (between minScale and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(minAlpha + (scaleFactor - minScale)
                                    / (1 - minScale) * (1 - minAlpha));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
