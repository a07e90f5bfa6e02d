/*
 * Outcome of a request once parsed: a status plus either error details or an untyped result.
 */
package com.dradatro.android.webservice.callback;

public interface ResultCallback {
    void onError(int status, Exception exception, String response);

    void onSuccess(int status, Object result);
}
