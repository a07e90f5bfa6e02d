/*
 * Handles the registration request's reply: success stores the new user id and starts the login
 * step, and failure notifies the listener and shows an error dialog.
 */
package com.dradatro.android.common.ui.login;

import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

import com.dradatro.android.webservice.callback.ResultCallback;

class RegisterUserCallback implements ResultCallback {

    final RegistrationManager registrationManager;

    RegisterUserCallback(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    @Override
    public void onSuccess(int status, Object result) {
        // store userId
        if (result instanceof RegisterUserResponse) {
            RegisterUserResponse response = (RegisterUserResponse) result;
            long userId = response.getUserId().intValue();
            // Stored before logging in, because registerWithEmail's avatar upload reads this id.
            registrationManager.userSettings.id.set(userId);
            registrationManager.registerWithFacebook();
        }
    }

    @Override
    public void onError(int status, Exception exception, String response) {
        registrationManager.listener.onRegistrationFailed();
        // The dialog is built inside runOnUiThread, so it is shown on the UI thread whatever
        // thread this callback runs on.
        registrationManager.activity.runOnUiThread(new RegisterErrorRunnable(this, status));
    }
}
