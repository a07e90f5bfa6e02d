/*
 * Bridges a WebServiceCallback to a ResultCallback. The JsonMarshaller parses the body, and
 * whatever it returns, null included, goes to the wrapped callback as the success result. Errors
 * pass straight through, and headers are never forwarded.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class ConvertingCallback implements WebServiceCallback {

    final ResultCallback callback;
    final JsonMarshaller parser;

    ConvertingCallback(ResultCallback callback, JsonMarshaller parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onSuccess(int code, String response, Hashtable<String, String> headers) {
        callback.onSuccess(code, parser.parseResponse(response));
    }

    @Override
    public void onError(int code, Exception exception, String msg, Hashtable<String, String> headers) {
        callback.onError(code, exception, msg);
    }
}
