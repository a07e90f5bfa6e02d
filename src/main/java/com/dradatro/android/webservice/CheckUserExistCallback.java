/*
 * Turns the raw reply of a user-exists check into a CheckUserExistResponse for the caller. On
 * success the marshaller parses the text; a null result, from empty text or a failed parse, is
 * reported as error -9 with an explanatory exception, and otherwise the parsed object is passed on
 * with the HTTP status. Transport errors are logged and forwarded without headers.
 */
package com.dradatro.android.webservice;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;

import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Hashtable;

final class CheckUserExistCallback implements WebServiceCallback
{
	final JsonMarshaller marshaller;
	final ResultCallback listener;

	CheckUserExistCallback(JsonMarshaller marshaller, ResultCallback listener)
	{
		this.marshaller = marshaller;
		this.listener = listener;
	}

	@Override
	public void onSuccess(int status, String response, Hashtable<String, String> headers)
	{
		DebugLog.debug("WebService", "checkUserExists::onSuccess!");

		CheckUserExistResponse checkUserExistData = (CheckUserExistResponse) marshaller.parseResponse(response);

		if (checkUserExistData == null)
			listener.onError(-9, new Exception("response is null or empty, or unmarshalling exception"),
					"response is null or empty, or unmarshalling exception");
		else
			listener.onSuccess(status, checkUserExistData);
	}

	@Override
	public void onError(int status, Exception exception, String response, Hashtable<String, String> headers)
	{
		DebugLog.error("WebService", "checkUserExists::onError!", exception);

		listener.onError(status, exception, response);
	}
}
