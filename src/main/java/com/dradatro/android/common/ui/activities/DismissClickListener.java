/*
 * Click handler for the OK button of the alert shown by ShowAlertRunnable; it does nothing, so
 * AlertDialog just dismisses itself.
 */
package com.dradatro.android.common.ui.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShowAlertRunnable parent;

    DismissClickListener(ShowAlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
