package com.dradatro.android.common.sharing.provider.twitter;

/**
 * Outcome of the Twitter sign-in that TwitterClient.authenticate starts; called on the main thread.
 */
public interface TwitterCallback {
    /**
     * isAuthError is true only when Twitter answered with HTTP 401.
     */
    void onError(boolean isAuthError, String message);

    void onLogin(String message);
}
