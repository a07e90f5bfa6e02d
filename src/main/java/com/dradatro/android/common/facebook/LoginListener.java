/*
 * Outcome of a login or permission request: a token with its expiry in milliseconds, or onFinished
 * with a flag the mapper sets for cancelled logins and denied permissions, plus any exception.
 */
package com.dradatro.android.common.facebook;

public interface LoginListener {
    void onFinished(boolean loginCancelled, Exception exception);

    void onTokenReceived(String token, long expirationTime);
}
