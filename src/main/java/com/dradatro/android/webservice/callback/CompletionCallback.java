/*
 * Adds an onFinished hook to the ResultCallback success and error pair.
 */
package com.dradatro.android.webservice.callback;

public interface CompletionCallback extends SimpleResultCallback {
    void onFinished();
}
