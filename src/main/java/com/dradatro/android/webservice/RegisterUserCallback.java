/*
 * Turns the reply of a registration into a RegisterUserResponse for the caller. On success the
 * marshaller parses the text; a null result, from empty text or a failed parse, is reported as
 * error -9 with an explanatory exception, and otherwise the parsed object is passed on with the
 * status. Transport errors are logged and forwarded without headers.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Hashtable;

final class RegisterUserCallback implements WebServiceCallback
{
	final JsonMarshaller marshaller;
	final ResultCallback listener;

	RegisterUserCallback(JsonMarshaller marshaller, ResultCallback listener)
	{
		this.marshaller = marshaller;
		this.listener = listener;
	}

	@Override
	public void onSuccess(int status, String response, Hashtable<String, String> headers)
	{
		DebugLog.debug("WebService", "registerUser::onSuccess");

		RegisterUserResponse regUserData = (RegisterUserResponse) marshaller.parseResponse(response);

		if (regUserData == null)
			listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"),
					"response is null or empty, or unmarshalling exception");
		else
			listener.onSuccess(status, regUserData);
	}

	@Override
	public void onError(int status, Exception exception, String response, Hashtable<String, String> headers)
	{
		DebugLog.error("WebService", "registerUser::onError", exception);

		listener.onError(status, exception, response);
	}
}
