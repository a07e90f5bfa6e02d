/*
 * Turns the reply of the first-version login into a LoginUserResponse for the caller. It parses
 * with whichever stored login marshaller buildLoginRequest used, the account one when set,
 * otherwise the Facebook one. A null result becomes error -9, and transport errors are logged and
 * forwarded without headers.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;

import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Hashtable;

final class LoginCallback implements WebServiceCallback
{
	final ResultCallback listener;

	LoginCallback(ResultCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onError(int status, Exception exception, String response, Hashtable<String, String> headers)
	{
		DebugLog.error("WebService", "Login Failed!", exception);
		listener.onError(status, exception, response);
	}

	@Override
	public void onSuccess(int status, String response, Hashtable<String, String> headers)
	{
		DebugLog.debug("WebService", "Login Succeed!");

		LoginUserResponse loginUserData = null;

		// The same preference as buildLoginRequest, so the parser matches the endpoint that was
		// called.
		if (ApiClient.rtLoginMarshaller != null)
		{
			loginUserData = ApiClient.rtLoginMarshaller.parseResponse(response);
		}
		else
		{
			loginUserData = ApiClient.fbLoginMarshaller.parseResponse(response);
		}

		if (loginUserData == null)
		{
			// -9 marks an empty reply or one the marshaller could not parse; the same code is used
			// by the other parsing callbacks.
			listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"),
					"response is null or empty, or unmarshalling exception");
		}
		else
		{
			listener.onSuccess(status, loginUserData);
		}
	}
}
