/*
 * Runs Google sign-in for the login activity. When the OAuth token is ready, it sends a v2 login
 * request built from the Google user id and token. A LoginResponseCallback that keeps the email
 * completes that login. Every failure callback hides progress; a general error also shows its
 * message.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.googleplus.SignInCallbacks;
import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.webservice.LoginProvider;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;

/**
 * Google sign-in callbacks: once a token arrives, the Dradatro v2 login runs, and failures hide
 * the progress indicator.
 */
class GoogleLoginCallback implements SignInCallbacks {
    final BaseLoginActivity activity;

    GoogleLoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done when the account is ready; login starts only once a token is available.
     */
    @Override
    public void onAccountReady(String email, String personId) {
    }

    @Override
    public void onTokenReady(String email, String userId, String oauthToken) {
        // The email is not part of the request; the response callback carries it so it can be set
        // on the user and shown in conflict dialogs.
        ApiClient.loginV2(LoginProvider.Google, WebserviceRequestFactory.createLoginV2Request(activity, userId, oauthToken),
                new LoginResponseCallback(this, email));
    }

    @Override
    public void onError(Exception e) {
        activity.hideProgress();
        // If the exception has no message, the null is passed on as it is.
        activity.showErrorMessage(e.getMessage());
    }

    @Override
    public void onAuthFailed() {
        activity.hideProgress();
    }

    @Override
    public void onAuthRequired() {
        activity.hideProgress();
    }
}
