/*
 * Only clears the activity's login state, without the post-login flow and finish that
 * FinishLoginRunnable adds.
 */
package com.dradatro.android.common.ui.activities;

class RefreshRunnable implements Runnable {
    final BaseLoginActivity activity;

    RefreshRunnable(BaseLoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.clearLoginState();
    }
}
