/*
 * Gives each ApiClientTest run a freshly started StandInServer that the app is configured to
 * reach. Answer turns asynchronous callbacks into a queue the test reads in order.
 */
package com.dradatro.android.webservice;

import android.app.Application;
import android.preference.PreferenceManager;

import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.webservice.callback.ResultCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server on loopback, points the app's server setting at it and clears the
 * client's and Facebook's login state. Answer records what a call's callback got.
 */
public class WebServiceTestSupport
{
	public static StandInServer start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		ProjectConfiguration configuration = ApplicationStatus.getInstance().getProjectConfiguration();
		String secret = configuration.getApiSecret();
		// A null API secret becomes "" so the server always gets a string. Key and secret come
		// from the app's own configuration, so the server accepts requests the app signs.
		StandInServer server = new StandInServer(configuration.getApiKey(), secret != null ? secret : "");
		// commit writes the URL at once, before loadProjectConfiguration re-reads the preferences.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ApplicationStatus.PREF_SERVER_URL, server.getUrl()).commit();
		ApplicationStatus.getInstance().loadProjectConfiguration(app);
		// ApiClient holds this state statically, so values left by an earlier test must be cleared
		// here.
		ApiClient.setAccessToken(null);
		ApiClient.setRtLoginMarshaller(null);
		ApiClient.setFbLoginMarshaller(null);
		FacebookHelper.closeActiveSession();
		return server;
	}

	public static class Answer implements ResultCallback
	{
		/**
		 * A thread-safe queue, so callbacks may add from another thread while the test waits in
		 * next().
		 */
		private final LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

		@Override
		public void onError(int status, Exception exception, String response)
		{
			// The response text is dropped, and the exception takes the result's place in element
			// 1.
			answers.add(new Object[] {status, exception});
		}

		@Override
		public void onSuccess(int status, Object result)
		{
			answers.add(new Object[] {status, result});
		}

		/**
		 * The status and the result (or exception) of the next answer.
		 */
		public Object[] next() throws InterruptedException
		{
			// Waits at most 10 seconds, so a callback that never arrives fails the test instead of
			// hanging it.
			Object[] answer = answers.poll(10, TimeUnit.SECONDS);
			if (answer == null)
				throw new AssertionError("no answer");
			return answer;
		}
	}
}
