/*
 * Handles the login that follows registration: success moves on to registerWithEmail, and failure
 * notifies the listener and shows an error dialog for the code and request type.
 */
package com.dradatro.android.common.ui.login;

import com.dradatro.android.common.Strings;
import com.dradatro.android.common.util.webservice.LoginNetworkListener;

class RegistrationCallback extends LoginNetworkListener {

    final RegistrationManager registrationManager;

    RegistrationCallback(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    @Override
    protected void onPostSuccess() {
        registrationManager.registerWithEmail();
    }

    @Override
    protected void onPostError(int errorCode, int requestType) {
        registrationManager.listener.onRegistrationFailed();
        showErrorDialog(registrationManager.activity, errorCode, requestType, Strings.errorDialogButton);
    }
}
