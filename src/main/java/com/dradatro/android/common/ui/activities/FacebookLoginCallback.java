/*
 * Starts the Facebook login. Once a token arrives, it asks for the user's "me" data through the
 * activity's meListener; whenever login finishes, cancelled or failed or not, progress is hidden.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.facebook.LoginListener;

class FacebookLoginCallback implements LoginListener {
    final BaseLoginActivity activity;

    FacebookLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The token and its expiry time are not used here.
     */
    @Override
    public void onTokenReceived(String token, long expiresAt) {
        // we've got the token, query Facebook
        // for the user's 'me' data
        FacebookHelper.requestMe(activity.meListener);
    }

    @Override
    public void onFinished(boolean loginCancelled, Exception e) {
        activity.hideProgress();
    }
}
