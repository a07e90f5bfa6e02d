/*
 * Reports only whether a request succeeded. The status is forwarded, but the body is discarded and
 * null is always passed as the result. Errors are forwarded with their status, exception and
 * message, without headers.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class NullResultCallback implements WebServiceCallback {

    final ResultCallback callback;

    NullResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String response, Hashtable<String, String> headers) {
        callback.onSuccess(code, null);
    }

    @Override
    public void onError(int code, Exception exception, String msg, Hashtable<String, String> headers) {
        callback.onError(code, exception, msg);
    }
}
