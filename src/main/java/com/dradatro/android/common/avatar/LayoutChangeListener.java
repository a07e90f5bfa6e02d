package com.dradatro.android.common.avatar;

import android.content.DialogInterface;

/**
 * The button of the Facebook sign-in error dialog on the sharing screen: it sends the user to the
 * host's returnToLogin().
 */
class LayoutChangeListener implements DialogInterface.OnClickListener {
    final SharingFragment host;

    LayoutChangeListener(SharingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.returnToLogin();
    }
}
