/*
 * Shows the given message as a long toast, using the login activity as the toast's context.
 */
package com.dradatro.android.common.ui.activities;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseLoginActivity activity;
    final String message;

    ShowToastRunnable(BaseLoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
