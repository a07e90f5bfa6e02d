/*
 * One-shot layout listener that starts the entrance animation of a WelcomeAnimationFragment's
 * animated view once its width is known.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

class WelcomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WelcomeAnimationFragment fragment;
    final View rootView;

    WelcomeLayoutListener(WelcomeAnimationFragment fragment, View v) {
        super();
        this.fragment = fragment;
        this.rootView = v;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout()
    {
        // Removed first so the animation starts only on the first layout pass and not on every
        // later one.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Starts half its width to the right, for example 150 px for a 300 px view, fully
        // transparent. It then comes back over 1 s after a 2 s delay.
        fragment.animatedView.setTranslationX(fragment.animatedView.getWidth() >> 1);
        fragment.animatedView.setAlpha(0f);

        fragment.animatedView.animate()
            .translationX(0)
            .alpha(1f)
            .setStartDelay(2000)
            .setDuration(1000)
            .setInterpolator(new OvershootInterpolator())
            .start();
    }
}
