/*
 * Brings the feeling target icon and label back after hideOverlay's collapse. hideOverlay posts it
 * with its own animation time as both the delay and the duration, so the reveal starts as the
 * overlay finishes.
 */
package com.dradatro.android.common.avatar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

class RevealButtonsRunnable implements Runnable {
    final SharingFragment fragment;
    final int durationMs;

    RevealButtonsRunnable(SharingFragment sharingFragment, int previousDuration) {
        this.fragment = sharingFragment;
        this.durationMs = previousDuration;
    }

    public void run() {
        // Skipped if the overlay was shown again before this ran, so the target stays hidden
        // beneath it.
        if (this.fragment.overlayView.getVisibility() == View.INVISIBLE) {
            this.fragment.targetLabel.setVisibility(View.VISIBLE);
            this.fragment.targetIcon.setVisibility(View.VISIBLE);
            // Grows from 10% to full size about its centre; OvershootInterpolator(1.5) lets it
            // pass full size briefly before it settles.
            ScaleAnimation revealScale = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            revealScale.setInterpolator(new OvershootInterpolator(1.5f));
            revealScale.setDuration((long) this.durationMs);
            this.fragment.targetIcon.startAnimation(revealScale);
            this.fragment.targetLabel.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), android.R.anim.fade_in));
        }
    }
}
