package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for Google Play services' PlusClient (not served; Google's sign-in service can't be
 * reached): connecting signs in with the device's first "com.google" account, and fails when
 * there is none.
 */
public class PlusClient
{
	/**
	 * Builds a client; scopes and actions are not used by the stand-in.
	 */
	public static class Builder
	{
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
		{
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setScopes(String... scopes)
		{
			return this;
		}

		public Builder setActions(String... actions)
		{
			return this;
		}

		public PlusClient build()
		{
			return new PlusClient(this);
		}
	}

	private final Builder builder;
	private Account account;

	PlusClient(Builder builder)
	{
		this.builder = builder;
	}

	public void connect()
	{
		Account[] accounts = AccountManager.get(builder.context).getAccountsByType("com.google");
		if (accounts.length == 0)
		{
			builder.failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
		}
		else
		{
			account = accounts[0];
			// Called at once, inside connect, in this stub; Play services calls back later,
			// asynchronously.
			builder.callbacks.onConnected(null);
		}
	}

	public void disconnect()
	{
		account = null;
	}

	public boolean isConnected()
	{
		return account != null;
	}

	/**
	 * Empty in this stub; in Play services it forgets the default account.
	 */
	public void clearDefaultAccount()
	{
	}

	public String getAccountName()
	{
		return account != null ? account.name : null;
	}

	public Person getCurrentPerson()
	{
		return account != null ? new Person(account.name) : null;
	}
}
