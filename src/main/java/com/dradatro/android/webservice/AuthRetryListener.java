/*
 * Sits between the transport and a request's own listener and is installed by
 * RequestQueue.dispatch. It logs each failure; on a first 401 from a non-login URL it builds a
 * login request from the stored marshallers, links the failed request as retryRequest and puts the
 * login at the front of the queue. When a request with a linked retryRequest succeeds, onSuccess
 * dispatches that request again.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

final class AuthRetryListener implements WebServiceCallback
{
	final HttpRequest request;

	AuthRetryListener(HttpRequest request)
	{
		this.request = request;
	}

	@Override
	public void onError(int status, Exception exception, String response, Hashtable<String, String> headers)
	{
		// the access token is masked so it doesn't end up in the log
		String loggedUrl = request.url.replaceAll("access_token=[^&]*", "access_token=***");
		DebugLog.error("WebService_lib", loggedUrl + " failed with status " + status + " response " + response, exception);

		// Because retryCount becomes 1 here, a second 401 for the same request is passed to its
		// listener instead of logging in again.
		if (status == 401 && !ApiClient.isLoginUrl(request.url) && request.retryCount == 0)
		{
			request.retryCount++;

			// The login is built with a null callback, so on success only the linked request is
			// re-dispatched.
			HttpRequest loginRequest = ApiClient.buildLoginRequest(null);

			if (loginRequest != null)
			{
				loginRequest.retryRequest = request;
				RequestQueue.prioritize(loginRequest);
			}
			else if (request.listener != null)
				request.listener.onError(status, exception, response, headers);
		}
		else
		{
			if (request.listener != null)
			{
				request.listener.onError(status, exception, response, headers);
			}
		}
	}

	@Override
	public void onSuccess(int status, String response, Hashtable<String, String> headers)
	{
		if (request.listener != null)
		{
			request.listener.onSuccess(status, response, headers);
		}

		if (request.retryRequest != null)
		{
			// Runs after the listener is notified, so the repeated request is sent only once the
			// login's own reply has been handled.
			RequestQueue.dispatch(request.retryRequest);
		}
	}
}
