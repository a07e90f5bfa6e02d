/*
 * Hides the activity's progress bar and its label together with GONE, so they take no layout
 * space; ShowProgressRunnable reverses this.
 */
package com.dradatro.android.common.ui.activities;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final BaseLoginActivity activity;

    HideProgressRunnable(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressLabel.setVisibility(View.GONE);
    }
}
