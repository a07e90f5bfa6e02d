/*
 * Second step of the login-then-upload chain. It reports the outcome of the user-data upload to
 * the loginCallback of the UserDataLoginCallback that created it, with null as the success result
 * because the body is ignored.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

class UserDataUploadAfterLoginCallback implements WebServiceCallback {

    /**
     * Held only to reach the parent's loginCallback.
     */
    final UserDataLoginCallback parent;

    UserDataUploadAfterLoginCallback(UserDataLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "uploadUserData, userData upload successfull");
        this.parent.loginCallback.onSuccess(status, null);
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "uploadUserData, userData upload error", exception);
        this.parent.loginCallback.onError(status, exception, result);
    }
}
