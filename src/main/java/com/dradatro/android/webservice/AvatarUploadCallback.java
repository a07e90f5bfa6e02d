/*
 * Passes an upload reply to a ResultCallback: on success the marshaller parses the text and the
 * result is forwarded with the status. Unlike the other callbacks, a null parse result is passed
 * on as a success rather than turned into error -9. Errors are forwarded without the headers.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.Hashtable;

final class AvatarUploadCallback implements WebServiceCallback
{
	final ResultCallback listener;
	final JsonMarshaller marshaller;

	AvatarUploadCallback(ResultCallback listener, JsonMarshaller marshaller)
	{
		this.listener = listener;
		this.marshaller = marshaller;
	}

	@Override
	public void onSuccess(int status, String response, Hashtable<String, String> headers)
	{
		listener.onSuccess(status, marshaller.parseResponse(response));
	}

	@Override
	public void onError(int status, Exception exception, String response, Hashtable<String, String> headers)
	{
		listener.onError(status, exception, response);
	}
}
