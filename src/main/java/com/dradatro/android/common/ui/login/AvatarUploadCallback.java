/*
 * Handles the avatar upload reply by storing the server's avatar URL in the user settings, in
 * place of the local file URL set before the upload.
 */
package com.dradatro.android.common.ui.login;

import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.webservice.callback.ResultCallback;

class AvatarUploadCallback implements ResultCallback {
    final RegistrationManager registrationManager;

    AvatarUploadCallback(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }


    @Override public void onSuccess(int status, Object result) {
        // Any other result type, or a null URL, leaves the stored avatar URL unchanged.
        if (result != null && result instanceof UploadAvatarResponse) {
            UploadAvatarResponse response = (UploadAvatarResponse) result;

            if(response.getAvatarUrl() != null) {
                registrationManager.userSettings.avatarUrl.set(response.getAvatarUrl());
            }
        }
    }

    @Override public void onError(int status, Exception exception, String response) {

    }

}
