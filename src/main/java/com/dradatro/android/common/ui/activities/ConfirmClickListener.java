/*
 * Handles the confirm button of the choice dialog: if Facebook is the only listed provider it
 * starts a Facebook login, otherwise it selects the dialog's provider on the indicator and runs
 * the regular login.
 */
package com.dradatro.android.common.ui.activities;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ShowChoiceDialogRunnable parent;

    ConfirmClickListener(ShowChoiceDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // in case we're doing a Facebook connect we want to connect with Facebook
        if (parent.providers.length == 1 && parent.providers[0].equalsIgnoreCase("facebook")) {
            parent.activity.loginWithFacebook();
        } else {
            parent.activity.pagerAdapter.getIndicator().setProvider(parent.provider);
            parent.activity.performLogin();
        }
    }
}
