/*
 * Runs after the fragment's first layout, once the switches have their positions. It reports a
 * behaviour with a SwitchBubbleRule anchored on the Facebook and Twitter switches, then removes
 * itself so it runs only once.
 */
package com.dradatro.android.common.avatar;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.dradatro.android.common.rules.tooltip.SwitchBubbleRule;
import com.dradatro.android.common.util.behaviour.BehaviourReporterUtil;

class ShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SharingFragment fragment;

    ShareLayoutListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onGlobalLayout() {
        BehaviourReporterUtil.reportBehaviour(1025L, this.fragment.getBaseActivity(), new SwitchBubbleRule(this.fragment.getActivity().getWindow(), this.fragment.facebookSwitch, this.fragment.getActivity(), this.fragment.facebookSwitch, this.fragment.twitterSwitch));
        // Removing a listener from a dead observer throws IllegalStateException, hence this check.
        // Before Jelly Bean only the older method name exists.
        if (this.fragment.facebookSwitch.getViewTreeObserver().isAlive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.fragment.facebookSwitch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.fragment.facebookSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
