/*
 * Turns the v2 login response into a LoginV2Response for a ResultCallback. Success needs a
 * non-null unmarshalled object; otherwise the caller gets error -9, with one fixed message used
 * both as the exception text and as the response string. Transport errors are logged and forwarded
 * with their original status.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class LoginV2Callback implements WebServiceCallback {

    final JsonMarshaller parser;
    final ResultCallback callback;

    LoginV2Callback(JsonMarshaller parser, ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "loginV2::onSuccess");
        // The cast assumes the marshaller produces LoginV2Response; any other non-null type throws
        // ClassCastException inside this callback.
        LoginV2Response loginResponse = (LoginV2Response) this.parser.parseResponse(result);
        if (loginResponse == null) {
            this.callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            this.callback.onSuccess(status, loginResponse);
        }
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "loginV2::onError", exception);
        this.callback.onError(status, exception, result);
    }
}
