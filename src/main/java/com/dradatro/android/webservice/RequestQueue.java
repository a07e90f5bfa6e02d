/*
 * Static request queue served by a single QueueWorker thread, started on first use and woken
 * through lock. enqueue refuses requests while no network is connected and appends the rest,
 * prioritize puts a login retry at the front, and dispatch wraps each request in an
 * AuthRetryListener before send appends any access token and picks the HTTP call by type and
 * method.
 */
package com.dradatro.android.webservice;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.http.HttpException;

public class RequestQueue
{
	/**
	 * Monitor on which the worker waits while the queue is empty and which wakeOrStart notifies.
	 */
	static Object lock = new Object();
	static Vector<HttpRequest> pendingRequests = new Vector<HttpRequest>();
	/**
	 * Set before the worker starts so a second wakeOrStart notifies it instead of starting another
	 * thread.
	 */
	static boolean running = false;
	static boolean stopRequested = false;
	private static Thread workerThread;
	static ConnectivityManager connectivityManager;
	static ShutdownHook shutdownHook;

	/**
	 * Moves a request to the front of the queue and immediately wakes up the
	 * worker.
	 */
	static void prioritize(HttpRequest request)
	{
		// Index 0 makes the login run before requests already waiting, so the failed request is
		// retried with a fresh login.
		pendingRequests.insertElementAt(request, 0);
		wakeOrStart();
	}

	/**
	 * Adds a request to the end of the queue.
	 */
	static public void enqueue(HttpRequest request)
	{
		if (request != null)
		{
			// Without a connection the request is never queued; its listener, if any, gets error
			// -500 at once with empty text and headers.
			if (!isNetworkAvailable())
			{
				if (request.listener != null)
					request.listener.onError(-500, new HttpException("no connection"), "", new Hashtable<String, String>());
			}
			else
			{
				pendingRequests.add(request);
				wakeOrStart();
			}
		}
	}

	private static synchronized void wakeOrStart()
	{
		// The class-level lock on this method keeps two callers from both starting a worker.
		if (!running)
		{
			running = true;
			startWorker();
		}
		else
		{
			synchronized (lock)
			{
				lock.notify();
			}
		}
	}

	private static void startWorker()
	{
		workerThread = new QueueWorker();
		workerThread.start();
	}

	static void dispatch(HttpRequest request)
	{
		// A new AuthRetryListener on each dispatch, so a re-dispatched request gets a fresh
		// wrapper while keeping its retryCount.
		request.internalListener = new AuthRetryListener(request);
		send(request);
	}

	private static void send(HttpRequest request)
	{
		// Appended only once: a URL that already contains "access_token", such as a re-dispatched
		// request, keeps its existing value.
		if (ApiClient.getAccessToken() != null && !request.url.contains("access_token"))
		{
			request.url = appendAccessToken(request.url);
		}

		// FileUploadRequest is checked first because it is also a POST; methods other than POST,
		// GET and DELETE match no branch, so nothing is sent.
		if (request instanceof FileUploadRequest)
		{
			FileUploadRequest fuRequest = (FileUploadRequest) request;
			HttpTransport.upload(fuRequest.url, fuRequest.file, fuRequest.fieldName, fuRequest.mimeType, fuRequest.headers, fuRequest.formParams,
					fuRequest.internalListener);
		}
		else if (request.method.equals("POST"))
		{
			HttpTransport.post(request.url, request.headers, request.body, request.internalListener);
		}
		else if (request.method.equals("GET"))
		{
			HttpTransport.get(request.url, request.headers, request.internalListener);
		}
		else if (request.method.equals("DELETE"))
		{
			HttpTransport.delete(request.url, request.headers, request.internalListener);
		}
	}

	private static String appendAccessToken(String url)
	{
		String separator = url.contains("?") ? "&" : "?";

		StringBuilder sb = new StringBuilder();
		sb.append(url);
		sb.append(separator).append("access_token").append("=");
		sb.append(ApiClient.getAccessToken());
		return sb.toString();
	}

	private static boolean isNetworkAvailable()
	{
		// Without a manager set through ApiClient.configure, the network counts as available.
		if (connectivityManager == null)
		{
			return true;
		}

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnectedOrConnecting())
		{
			return true;
		}

		return false;
	}
}
