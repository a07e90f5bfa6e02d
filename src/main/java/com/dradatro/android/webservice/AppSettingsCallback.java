/*
 * Adapts the raw response of the app-settings request for a ResultCallback. On success the
 * JsonMarshaller unmarshals the body, and a null result is reported as error -9 instead of
 * success. Transport errors are logged and forwarded with their own status, and the response
 * headers are dropped.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.settings.AppSettings;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class AppSettingsCallback implements WebServiceCallback {

    final JsonMarshaller parser;
    final ResultCallback callback;

    AppSettingsCallback(JsonMarshaller parser, ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int status, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.debug("WebService", "getAppSettings::onSuccess");
        // The cast assumes the marshaller produces AppSettings; any other non-null type throws
        // ClassCastException here.
        AppSettings appSettings = (AppSettings) this.parser.parseResponse(result);
        if (appSettings == null) {
            this.callback.onError(-9, new Exception("response is null or empty, or unmarshalling exception"), "response is null or empty, or unmarshalling exception");
        } else {
            this.callback.onSuccess(status, this.parser.parseResponse(result));
        }
    }

    @Override
    public void onError(int status, Exception exception, String result, Hashtable<String, String> responseHeaders) {
        DebugLog.error("WebService", "getAppSettings::onError", exception);
        this.callback.onError(status, exception, result);
    }
}
