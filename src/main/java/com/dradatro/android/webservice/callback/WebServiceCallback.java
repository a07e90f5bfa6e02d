/*
 * Raw outcome of a request at transport level: status, body text and response headers, plus an
 * exception on failure.
 */
package com.dradatro.android.webservice.callback;

import java.util.Hashtable;

public interface WebServiceCallback {
    void onError(int status, Exception exception, String response, Hashtable<String, String> headers);

    void onSuccess(int status, String response, Hashtable<String, String> headers);
}
