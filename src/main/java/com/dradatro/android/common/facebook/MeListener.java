/*
 * Receives the me request result: the parsed response, or an error code, where -1 marks local
 * failures.
 */
package com.dradatro.android.common.facebook;

public interface MeListener {
    void onError(int errorCode);

    void onSuccess(FacebookMeResponse meResponse);
}
