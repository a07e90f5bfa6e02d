package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.util.webservice.MeNetworkListener;

/**
 * A network listener for login requests. It performs the same operations as {@link MeNetworkListener} and additionally
 * <code>onLoginSuccess()</code>
 */
class BaseLoginCallback extends MeNetworkListener {
    /**
     * Network listener for the Dradatro login request; after the shared handling succeeds it also
     * tells the activity that login succeeded.
     */
    final BaseLoginActivity activity;

    BaseLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostSuccess() {
        // The base success handling runs first, so the activity is notified only after it has
        // completed.
        super.onPostSuccess();
        activity.onLoginSuccess();
    }
}
