package com.dradatro.android.webservice;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Interface for hooking into the {@link DefaultHttpClient}-instances used in
 * {@link HttpTransport}.
 */
public interface HttpClientHook {
    /**
     * The callback for the instance created within {@link HttpTransport}
     * before it's configured.
     * 
     * @param client
     *            The newly created HTTP-client.
     */
    public void onClientCreated(DefaultHttpClient client);

    /**
     * The callback for the {@link DefaultHttpClient}-instance created within
     * {@link HttpTransport} after it's configured.
     * 
     * @param client
     *            The newly created, configured HTTP client.
     */
    public void onClientConfigured(DefaultHttpClient client);

    /**
     * Debug-log messages that are generated from the web service library.
     * 
     * @param message
     *            The message to log.
     */
    public void log(String message);

    /**
     * Log an error that occurred in the web service library.
     * 
     * @param message
     *            The message text.
     * @param throwable
     *            The exception.
     */
    public void logError(String message, Throwable throwable);
}
