/*
 * Mutable request record shared by ApiClient, RequestQueue and AuthRetryListener. send may append
 * an access_token to url, dispatch sets internalListener, and the 401 retry logic links
 * retryRequest and counts retryCount, which starts at 0.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.util.Hashtable;

public class HttpRequest
{
	public String url;
	public Hashtable<String, String> headers;
	public String body;
	public WebServiceCallback listener;
	public WebServiceCallback internalListener;
	public HttpRequest retryRequest;
	public String method;
	public int retryCount;

	public HttpRequest(String url, String method, Hashtable<String, String> headers, String body, WebServiceCallback listener)
	{
		this.url = url;
		this.headers = headers;
		this.body = body;
		this.listener = listener;
		this.method = method;
		this.retryCount = 0;
	}
}
