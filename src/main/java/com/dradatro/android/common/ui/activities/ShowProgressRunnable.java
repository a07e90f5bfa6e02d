/*
 * Makes the activity's progress bar and its label visible together; HideProgressRunnable reverses
 * this.
 */
package com.dradatro.android.common.ui.activities;

import android.view.View;

class ShowProgressRunnable implements Runnable {
    final BaseLoginActivity activity;

    ShowProgressRunnable(BaseLoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressLabel.setVisibility(View.VISIBLE);
    }
}
