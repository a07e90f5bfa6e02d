/*
 * Listener for the Facebook friends dialog. Success switches the activity to its loading state and
 * failure to its error state; the exception itself is not used.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.DialogListener;

class FacebookFriendsLoadCallback implements DialogListener {
    final FacebookFriendsActivity activity;

    FacebookFriendsLoadCallback(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showLoading();
    }

    @Override
    public void onError(Exception e) {
        activity.showError();
    }
}
