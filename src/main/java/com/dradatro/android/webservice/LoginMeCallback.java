/*
 * Passes the response of the request for the logged-in user to a ResultCallback, unmarshalled by
 * the JsonMarshaller, and logs both outcomes.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class LoginMeCallback implements WebServiceCallback {

    final ResultCallback callback;
    final JsonMarshaller parser;

    LoginMeCallback(ResultCallback callback, JsonMarshaller parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "Login Succeed, get ME succeed");
        // Unlike the -9 checks in the settings and v2 login callbacks, a null parse result is
        // delivered here as a success, so the receiver must handle null.
        this.callback.onSuccess(status, this.parser.parseResponse(result));
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "Login Succeed, get ME failed", exception);
        this.callback.onError(status, exception, result);
    }
}
