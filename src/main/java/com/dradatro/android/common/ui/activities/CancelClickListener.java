/*
 * Click handler for the cancel button of the dialog built by ShowChoiceDialogRunnable; it does
 * nothing, so AlertDialog just dismisses itself.
 */
package com.dradatro.android.common.ui.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ShowChoiceDialogRunnable parent;

    CancelClickListener(ShowChoiceDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
