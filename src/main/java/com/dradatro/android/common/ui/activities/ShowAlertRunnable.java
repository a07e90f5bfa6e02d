/*
 * Shows an alert with a title, a message and a single OK button on the login activity, unless the
 * activity is already finishing.
 */
package com.dradatro.android.common.ui.activities;

import android.app.AlertDialog;

import com.dradatro.android.common.Strings;

class ShowAlertRunnable implements Runnable {
    final BaseLoginActivity activity;
    final String title;
    final String message;

    ShowAlertRunnable(BaseLoginActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Showing a dialog on an activity that is finishing can fail to attach its window, so that
        // case shows nothing.
        if (!activity.isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(Strings.ok, new DismissClickListener(this));
            dialogBuilder.show();
        }
    }
}
