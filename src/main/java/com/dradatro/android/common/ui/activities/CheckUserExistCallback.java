/*
 * Handles the response to the user-exists check: an existing account leads to the password prompt,
 * any other outcome to the registration prompt, and a failed request only hides the progress
 * indicator.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.webservice.callback.ResultCallback;

class CheckUserExistCallback implements ResultCallback {
    final BaseLoginActivity activity;

    CheckUserExistCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        // A null result passes this cast; any other non-matching type would throw
        // ClassCastException.
        CheckUserExistResponse response = (CheckUserExistResponse)result;
        // The null checks keep the Boolean from being unboxed when it is null, so a missing
        // response or flag counts as "does not exist".
        if (response != null && response.getExists() != null && response.getExists()) {
            activity.showPasswordPrompt();
        } else {
            activity.showRegisterPrompt();
        }
    }

    @Override
    public void onError(int requestId, Exception e, String message) {
        activity.hideProgress();
    }
}
