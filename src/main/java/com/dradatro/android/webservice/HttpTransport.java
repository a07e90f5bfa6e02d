/*
 * Runs GET, POST, DELETE and multipart upload requests through one lazily built Apache HttpClient
 * kept in a static field, so every call shares its connection pool and cookie store. Each public
 * method builds a request and hands it to execute. execute adds the caller's headers, asks for
 * gzip, reads the body as UTF-8 and copies the response headers, then calls the listener once.
 * Failures before a status arrives, including encoding the body or reading the upload file, report
 * -500 with an empty body.
 */
package com.dradatro.android.webservice;

import com.dradatro.android.webservice.callback.WebServiceCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends the queue's requests with one shared client, so a session cookie set by a login goes with
 * the later requests. A 2xx status reaches the listener's onSuccess, any other status its onError
 * with the body, and a failed connection onError with -500.
 */
final class HttpTransport
{
	/**
	 * Set by getClient on first use and not replaced afterwards, so connections and cookies carry
	 * from one request to the next.
	 */
	private static DefaultHttpClient client;

	/**
	 * Synchronized so that two threads asking at the same moment cannot each build a client.
	 */
	private static synchronized DefaultHttpClient getClient()
	{
		if (client == null)
		{
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			HttpParams params = new BasicHttpParams();
			client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
			// onClientCreated runs before the timeouts below are written to the same params, so
			// any timeout it sets there is overwritten; onClientConfigured sees the final 30 s
			// connect and 60 s read timeouts.
			if (ApiClient.httpClientHook != null)
				ApiClient.httpClientHook.onClientCreated(client);
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 60000);
			if (ApiClient.httpClientHook != null)
				ApiClient.httpClientHook.onClientConfigured(client);
		}
		return client;
	}

	static void post(String url, Hashtable<String, String> headers, String body, WebServiceCallback listener)
	{
		HttpPost post = new HttpPost(url);
		try
		{
			// A null body is sent as an empty string; the catch covers the charset being rejected.
			post.setEntity(new StringEntity(body != null ? body : "", "UTF-8"));
		}
		catch (IOException e)
		{
			listener.onError(-500, e, "", new Hashtable<String, String>());
			return;
		}
		execute(post, headers, listener);
	}

	static void get(String url, Hashtable<String, String> headers, WebServiceCallback listener)
	{
		execute(new HttpGet(url), headers, listener);
	}

	static void delete(String url, Hashtable<String, String> headers, WebServiceCallback listener)
	{
		execute(new HttpDelete(url), headers, listener);
	}

	/**
	 * Posts the file and the form parameters as multipart/form-data.
	 */
	static void upload(String url, File file, String fieldName, String mimeType, Hashtable<String, String> headers, Hashtable<String, String> formParams,
			WebServiceCallback listener)
	{
		// The boundary comes from the clock and is new for each call; the whole body, file
		// included, is buffered in memory before it is sent.
		String boundary = "----dradatro" + System.currentTimeMillis();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			// Form fields come before the file part, in Hashtable iteration order, which is not
			// fixed. A field a=1 with boundary B becomes --B, CRLF, the Content-Disposition line,
			// a blank line, then 1 and a CRLF.
			for (Map.Entry<String, String> param : formParams.entrySet())
			{
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: " + mimeType
					+ "\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			// The leading CRLF ends the file's bytes, and --B-- closes the multipart body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		}
		catch (IOException e)
		{
			listener.onError(-500, e, "", new Hashtable<String, String>());
			return;
		}
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		execute(post, headers, listener);
	}

	private static void execute(HttpRequestBase request, Hashtable<String, String> headers, WebServiceCallback listener)
	{
		// Caller headers are set first, so the fixed Accept-Encoding below replaces any value they
		// give it.
		for (Map.Entry<String, String> header : headers.entrySet())
			request.setHeader(header.getKey(), header.getValue());
		request.setHeader("Accept-Encoding", "gzip");
		int status;
		String body;
		Hashtable<String, String> responseHeaders = new Hashtable<String, String>();
		try
		{
			HttpResponse response = getClient().execute(request);
			status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			// Only an entity with a gzip Content-Encoding is wrapped in GzipHttpEntity before
			// reading; a missing entity gives an empty body.
			if (entity != null && entity.getContentEncoding() != null && "gzip".equalsIgnoreCase(entity.getContentEncoding().getValue()))
				entity = new GzipHttpEntity(entity);
			body = entity != null ? EntityUtils.toString(entity, "UTF-8") : "";
			// When a header name repeats, the table keeps only its last value.
			for (Header header : response.getAllHeaders())
				responseHeaders.put(header.getName(), header.getValue());
		}
		catch (Exception e)
		{
			// The request is aborted, and the listener gets -500, an empty body and whatever
			// headers were copied before the failure.
			request.abort();
			listener.onError(-500, e, "", responseHeaders);
			return;
		}
		// Any 2xx status, for example 204, counts as success; a 404 reaches onError as 404 with an
		// HttpException reading HTTP 404 and the server's body.
		if (status >= 200 && status < 300)
			listener.onSuccess(status, body, responseHeaders);
		else
			listener.onError(status, new HttpException("HTTP " + status), body, responseHeaders);
	}
}
