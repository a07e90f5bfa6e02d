/*
 * Closes the login screen: clears the login state, starts the post-login flow with the activity's
 * showWelcome flag, then finishes the activity.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.ui.login.PostLoginFlowHelper;

class FinishLoginRunnable implements Runnable {
    final BaseLoginActivity activity;

    FinishLoginRunnable(BaseLoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.clearLoginState();

        // Start the post login flow

        PostLoginFlowHelper helper = new PostLoginFlowHelper(activity);
        helper.start(activity.showWelcome);

        // finish comes last, after the helper has been started with the activity as its context.
        activity.finish();
    }
}
