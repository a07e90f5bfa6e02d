package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stand-in for Google Play services' GoogleAuthUtil (not served; Google's sign-in service can't be
 * reached): hands out the auth token that the device's account manager holds for the "com.google"
 * account and scope.
 */
public final class GoogleAuthUtil
{
	public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	public static String getToken(Context context, String accountName, String scope, Bundle extras) throws IOException, UserRecoverableAuthException, GoogleAuthException
	{
		// Peeks only a cached token; Play services fetches one.
		String token = AccountManager.get(context).peekAuthToken(new Account(accountName, GOOGLE_ACCOUNT_TYPE), scope);
		if (token == null)
			throw new GoogleAuthException("no token for " + accountName);
		return token;
	}

	public static void invalidateToken(Context context, String token)
	{
		AccountManager.get(context).invalidateAuthToken(GOOGLE_ACCOUNT_TYPE, token);
	}
}
