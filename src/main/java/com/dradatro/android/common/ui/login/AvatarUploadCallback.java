package com.dradatro.android.common.ui.login;

import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.dradatro.android.webservice.callback.ResultCallback;

class AvatarUploadCallback implements ResultCallback {
    final RegistrationManager registrationManager;

    AvatarUploadCallback(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }


    @Override public void onSuccess(int i, Object object) {
        if (object != null && object instanceof UploadAvatarResponse) {
            UploadAvatarResponse response = (UploadAvatarResponse) object;

            if(response.getAvatarUrl() != null) {
                registrationManager.userSettings.avatarUrl.set(response.getAvatarUrl());
            }
        }
    }

    /**
     * Upload errors are ignored; the local file URL stays and the chain goes on.
     */
    @Override public void onError(int i, Exception exception, String s) {

    }

}
