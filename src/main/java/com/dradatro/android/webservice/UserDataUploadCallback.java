/*
 * Reports a user-data upload on its own, without a login step. Success passes the status with a
 * null result and ignores the body, while failures are logged and passed on unchanged. Its log
 * text is the same as the chained upload callback's, so the log lines alone don't show which of
 * the two ran.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class UserDataUploadCallback implements WebServiceCallback {

    final ResultCallback callback;

    UserDataUploadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "uploadUserData, userData upload successfull");
        this.callback.onSuccess(status, null);
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "uploadUserData, userData upload error", exception);
        this.callback.onError(status, exception, result);
    }
}
