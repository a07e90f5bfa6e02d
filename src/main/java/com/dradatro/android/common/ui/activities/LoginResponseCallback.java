/*
 * Completes a Google v2 login once the Dradatro server responds. On success it fills the shared
 * user model from the response and the Google email, sets a default avatar if needed, and sets the
 * real-time login marshaller. It then either starts the post-login flow for an unregistered user
 * or reports and completes the login. Errors branch on HTTP status: 401 clears the session and
 * returns to the login screen. 403 reports the error and, if a conflicting user is known, offers a
 * conflict dialog. Any other status shows an alert.
 */
package com.dradatro.android.common.ui.activities;

import java.net.HttpURLConnection;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.common.util.StringUtils;
import com.dradatro.android.common.util.tracking.Tracker;
import com.dradatro.android.common.util.webservice.LoginV2NetworkListener;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;

class LoginResponseCallback extends LoginV2NetworkListener {
    final GoogleLoginCallback parent;
    final String email;

    LoginResponseCallback(GoogleLoginCallback parent, String email) {
        this.parent = parent;
        this.email = email;
    }

    @Override
    public void onLoginSuccess(LoginV2Response response, boolean isRegistered) {
        // The server's id is cast to long to fit the model field.
        parent.activity.user.id.set((long) response.getMe().getId());
        parent.activity.user.email.set(email);
        // login type of a Google sign-in
        parent.activity.user.loginType.set(3);
        parent.activity.user.setUserData(response.getMe());
        // An avatar URL that is null or empty after setUserData is replaced with the account
        // helper's default.
        if (parent.activity.user.avatarUrl.get() == null || StringUtils.isEmpty(parent.activity.user.avatarUrl.get())) {
            parent.activity.user.avatarUrl.set(parent.activity.accountHelper.getDefaultAvatarUrl());
        }
        // toString is called on both email and password, so neither may be null here; email was
        // just set, and password is whatever the model already holds.
        ApiClient.setRtLoginMarshaller(WebserviceRequestFactory.createLoginRequest(parent.activity.user.email.get().toString(), parent.activity.user.password.get().toString()));

        // A user who was not registered yet completes the profile in the post-login flow instead
        // of the login being reported and completed here.
        if (!isRegistered) {
            parent.activity.startPostLoginFlow();
        } else {
            Tracker.getInstance().reportLogin(parent.activity, parent.activity.user.loginType.get(), false, null);
            // Login-in-progress is cleared before onLoginSuccess runs on this path only.
            BaseLoginActivity.setLoginInProgress(parent.activity, false);
            parent.activity.onLoginSuccess();
        }
    }

    @Override
    public void onLoginError(int titleResId, int messageResId, int errorCode, final LoginV2Response response) {
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            parent.activity.accountHelper.clearSession();
            parent.activity.showLoginScreen();
        } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
            parent.activity.hideProgress();
            // 3 matches the login type set for Google sign-ins on success.
            Tracker.getInstance().reportLoginError(parent.activity, 3);

            // Without a conflicting user or an email, a 403 only hides progress and shows no
            // message.
            if (response != null && response.getConflictingUser() != null && email != null) {
                // The message resource is formatted with the email as its argument.
                parent.activity.showConflictDialog(parent.activity.getString(titleResId), parent.activity.getString(messageResId, email), email, response.getConflictingUser().getConnectedProviders());
            }
        } else {
            parent.activity.hideProgress();
            parent.activity.showAlert(parent.activity.getString(titleResId), parent.activity.getString(messageResId));
        }
    }
}
