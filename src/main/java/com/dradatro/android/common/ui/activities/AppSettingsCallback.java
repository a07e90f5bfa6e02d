/*
 * Receives the result of the app-settings webservice request and passes any AppSettings object to
 * the login activity to apply; a failed request does nothing.
 */
package com.dradatro.android.common.ui.activities;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.webservice.callback.ResultCallback;

/**
 * An instance of {@link ResultCallback} that handles the webservice request to load app settings
 */
class AppSettingsCallback implements ResultCallback {
    final BaseLoginActivity activity;

    AppSettingsCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        // A null result or a result of any other type is dropped without effect, because
        // instanceof is false for both.
        if (result != null && result instanceof AppSettings) {
            activity.applyAppSettings((AppSettings)result);
        }
    }

    /**
     * Failures leave the activity untouched.
     */
    @Override
    public void onError(int requestId, Exception e, String message) {
    }
}
