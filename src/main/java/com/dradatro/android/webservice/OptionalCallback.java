/*
 * Works like a converting bridge but accepts a null ResultCallback, so a request can be sent with
 * no listener.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class OptionalCallback implements WebServiceCallback {

    final ResultCallback callback;
    final JsonMarshaller parser;

    OptionalCallback(ResultCallback callback, JsonMarshaller parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onSuccess(int code, String response, Hashtable<String, String> headers) {
        // With no callback the body is never parsed, which skips the marshalling work and any
        // failure it might raise; with a callback, a null parse result is still passed on as a
        // success.
        if (callback != null) {
            callback.onSuccess(code, parser.parseResponse(response));
        }
    }

    @Override
    public void onError(int code, Exception exception, String msg, Hashtable<String, String> headers) {
        if (callback != null) {
            callback.onError(code, exception, msg);
        }
    }
}
