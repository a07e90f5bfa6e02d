/*
 * Each message starts the fragment's bounce and schedules the next one 4.5 s later, with a remove
 * first so that at most one message is pending.
 */
package com.dradatro.android.common.ui.fragments;

import android.os.Handler;
import android.os.Message;

class WelcomeAnimationHandler extends Handler {
    final WelcomeAnimationFragment fragment;

    WelcomeAnimationHandler(WelcomeAnimationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        fragment.bounceAnimator.start();
        fragment.autoAdvanceHandler.removeMessages(0);
        fragment.autoAdvanceHandler.sendEmptyMessageDelayed(0, 4500);
    }
}
