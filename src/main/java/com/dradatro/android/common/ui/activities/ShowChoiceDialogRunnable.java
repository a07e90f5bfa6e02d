/*
 * Builds the two-button choice dialog for the login activity. ConfirmClickListener handles the
 * confirm button and CancelClickListener the cancel button; both get this runnable and read its
 * fields.
 */
package com.dradatro.android.common.ui.activities;

import android.app.AlertDialog;

import com.dradatro.android.common.Strings;

class ShowChoiceDialogRunnable implements Runnable {
    final BaseLoginActivity activity;
    final String title;
    final String message;
    /**
     * String resource id used as the confirm button's label.
     */
    final int positiveButtonResId;
    /**
     * Providers listed in the dialog; a single Facebook entry makes confirm start a Facebook
     * login.
     */
    final String[] providers;
    /**
     * Provider set on the indicator when confirm does not go to Facebook.
     */
    final String provider;

    ShowChoiceDialogRunnable(BaseLoginActivity activity, String title, String message, int positiveButtonResId, String[] providers, String provider) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveButtonResId = positiveButtonResId;
        this.providers = providers;
        this.provider = provider;
    }

    public void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonResId, new ConfirmClickListener(this))
                .setNegativeButton(Strings.cancel, new CancelClickListener(this));
        dialogBuilder.show();
    }
}
