/*
 * Callbacks for sign-in: first the account is reported, then its token, or else a failure, a
 * demand for user action, or an exception.
 */
package com.dradatro.android.common.googleplus;

/**
 * Interface that contains callbacks for google plus
 *
 */
public interface SignInCallbacks {
	public void onAuthFailed();
	public void onAuthRequired();
	public void onError(Exception error);
	public void onAccountReady(String accountName, String userId);
	public void onTokenReady(String account, String userId, String oauthToken);
}
