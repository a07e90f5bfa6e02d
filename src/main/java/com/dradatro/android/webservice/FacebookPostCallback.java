/*
 * Forwards the outcome of a post request to a ResultCallback without parsing, so the raw body
 * string is the success result.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class FacebookPostCallback implements WebServiceCallback {

    final ResultCallback callback;

    FacebookPostCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "facebook post v2 successfull!");
        this.callback.onSuccess(status, result);
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        // The status is replaced by -8 and kept only in the new exception's message, with the
        // original exception as its cause; a 500 with body "x" arrives as -8 with message "status:
        // 500, response: x".
        this.callback.onError(-8, new Exception("status: " + status + ", response: " + result, exception), result);
        DebugLog.error("WebService", "facebook post v2 error!");
    }
}
