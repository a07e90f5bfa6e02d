package com.dradatro.android.webservice;

/**
 * Each value needs an endpoint in ApiClient.loginV2 and a matching entry in isLoginUrl.
 */
public enum LoginProvider
{
	/**
	 * Login with the service's own account
	 */
	Dradatro,

	/**
	 * Login using Facebook
	 */
	Facebook,

	/**
	 * Login using Google
	 */
	Google
}
