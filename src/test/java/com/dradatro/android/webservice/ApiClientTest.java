/*
 * Robolectric tests that drive each ApiClient call against a StandInServer, which setUp starts
 * fresh for every test and tearDown stops. Each call reports to the one shared Answer callback,
 * and next() returns that call's status and result (or exception) in arrival order. The tests
 * cover successful calls, error codes passed through to the callback (460, 401, 402, 403, -500),
 * the request queue going on after a refused request, and a fetch that goes through after the
 * server has ended its sessions.
 */
package com.dradatro.android.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.sharing.model.ShareData;
import com.dradatro.android.common.util.webservice.LoginV2NetworkListener;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebServiceTestSupport.Answer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest
{
	/**
	 * Replaced in every setUp by WebServiceTestSupport.start, which also clears the client's
	 * static login state, so tests do not see each other's accounts or sessions.
	 */
	private StandInServer server;
	/**
	 * Every call adds exactly one entry to this queue, so a test must call next() once per call,
	 * or a later next() reads an earlier call's answer.
	 */
	private final Answer answer = new Answer();

	@Before
	public void setUp() throws Exception
	{
		server = WebServiceTestSupport.start();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Every account made here gets the first name "Ann", which the profile assertions later rely
	 * on.
	 */
	private Object[] register(String email, String password) throws Exception
	{
		RegisterUserRequest request = new RegisterUserRequest();
		request.setEmail(email);
		request.setPassword(password);
		request.setFirstName("Ann");
		ApiClient.registerUser(WebserviceRequestFactory.createRegisterRequest(request), answer);
		// Element 0 is the status and element 1 is the RegisterUserResponse, or the exception on
		// error.
		return answer.next();
	}

	@Test
	public void eachCallReachesTheServerAndGetsItsParsedAnswer() throws Exception
	{
		// The registered id is kept to compare against both logins and the avatar URL.
		long id = ((RegisterUserResponse) register("ann@example.com", "secret1")[1]).getUserId();
		ApiClient.checkUserExists(WebserviceRequestFactory.createCheckUserExistRequest("ann@example.com", 0), answer);
		assertTrue(((CheckUserExistResponse) answer.next()[1]).getExists());
		ApiClient.loginUser(WebserviceRequestFactory.createLoginRequest("ann@example.com", "secret1"), null, answer);
		assertEquals(id, (long) ((LoginUserResponse) answer.next()[1]).getUserId());
		// The profile comes back with Ann's first name, so this call runs as the user who just
		// logged in.
		ApiClient.fetchMe(WebserviceRequestFactory.createMeRequest(0L), answer);
		assertEquals("Ann", ((MeResponse) answer.next()[1]).getUserInfo().getUserData().getFirstName());

		// The user comes from the shared ViewModel singleton. Setting the id points the update at
		// Ann's account, and only the last name is changed.
		User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();
		user.id.set(id);
		user.lastName.set("Berg");
		ApiClient.updateUser(WebserviceRequestFactory.createUserDataRequest(user), answer);
		assertEquals(200, answer.next()[0]);
		// The callback gives only a status, so the change is checked in the server's stored
		// account.
		assertEquals("Berg", server.getAccount("ann@example.com").userData.getLastName());

		File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
		FileOutputStream out = new FileOutputStream(avatar);
		// The same six bytes are compared with what the server stored, so the upload must pass the
		// file through unchanged.
		out.write(new byte[] {1, 2, 3, 13, 10, 45});
		out.close();
		ApiClient.uploadAvatar(id, WebserviceRequestFactory.createUploadAvatarRequest(avatar), answer);
		// If registration returned id 5, the URL must end in "/users/5/avatar.jpg".
		assertTrue(((UploadAvatarResponse) answer.next()[1]).getAvatarUrl().endsWith("/users/" + id + "/avatar.jpg"));
		assertArrayEquals(new byte[] {1, 2, 3, 13, 10, 45}, server.getAccount("ann@example.com").avatar);

		ApiClient.fetchAppSettings(WebserviceRequestFactory.createAppSettingsRequest(), answer);
		assertTrue(answer.next()[1] instanceof AppSettings);
		ApiClient.loginV2(LoginProvider.Dradatro, WebserviceRequestFactory.createLoginV2Request(RuntimeEnvironment.getApplication(), "ann@example.com", "secret1"), answer);
		assertEquals(id, (long) ((LoginV2Response) answer.next()[1]).getMe().getId());
	}

	@Test
	public void errorsReachTheCallbackWithTheirCode() throws Exception
	{
		// The first registration must succeed, so that the second one below meets an existing
		// email.
		register("bob@example.com", "secret1");
		// the same email again, a wrong password, a profile without login
		assertEquals(460, register("bob@example.com", "other")[0]);
		ApiClient.loginUser(WebserviceRequestFactory.createLoginRequest("bob@example.com", "wrong!"), null, answer);
		assertEquals(401, answer.next()[0]);
		// Clearing the login marshaller leaves the client no way to log in before the profile
		// fetch, so its 401 reaches the callback.
		ApiClient.setRtLoginMarshaller(null);
		ApiClient.fetchMe(WebserviceRequestFactory.createMeRequest(0L), answer);
		assertEquals(401, answer.next()[0]);

		// With the server stopped the connection fails, and the callback is expected to receive
		// -500 rather than an HTTP status.
		server.stop();
		ApiClient.checkUserExists(WebserviceRequestFactory.createCheckUserExistRequest("bob@example.com", 0), answer);
		assertEquals(-500, answer.next()[0]);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadowed ConnectivityManager now reports no active network, and the client is
		// expected to give the same -500.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ApiClient.checkUserExists(WebserviceRequestFactory.createCheckUserExistRequest("bob@example.com", 0), answer);
		assertEquals(-500, answer.next()[0]);
	}

	@Test
	public void callsThatCannotLogInSayIt() throws Exception
	{
		// an access token is stored but no login marshaller is set, then neither
		ApiClient.setAccessToken("token");
		ApiClient.loginUser(null, null, answer);
		assertEquals(402, answer.next()[0]);
		// With the token cleared as well, an update is also expected to end in 402.
		ApiClient.setAccessToken(null);
		ApiClient.updateUser(WebserviceRequestFactory.createUserDataRequest(ViewModel.getInstance().getSettingsViewModel().getUserSettings()), answer);
		assertEquals(402, answer.next()[0]);
	}

	@Test
	public void aRefusedRequestWithoutListenerLeavesTheQueueRunning() throws Exception
	{
		// no login marshaller is set, so the refused request is not retried
		RequestQueue.enqueue(new HttpRequest(server.getUrl() + "/users/me", "GET", ApiClient.buildHeaders(), null, null));
		ApiClient.checkUserExists(WebserviceRequestFactory.createCheckUserExistRequest("dan@example.com", 0), answer);
		assertEquals(200, answer.next()[0]);
	}

	@Test
	public void answersWithoutABodyReachTheCallbacks() throws Exception
	{
		// An empty body is expected to parse to null rather than throw.
		assertNull(WebserviceRequestFactory.createCombinedSocialMediaRequest(new ShareData()).parseResponse(""));
		// the server refuses requests signed with another app key, with an empty body
		ApiClient.configure(null, server.getUrl(), "other", "");
		// Adapts both login outcomes into answer so the test can read them with next().
		ApiClient.loginV2(LoginProvider.Dradatro, WebserviceRequestFactory.createLoginV2Request(RuntimeEnvironment.getApplication(), "eve@example.com", "secret1"), new LoginV2NetworkListener()
		{
			@Override
			public void onLoginSuccess(LoginV2Response response, boolean isRegistered)
			{
				answer.onSuccess(200, response);
			}

			@Override
			public void onLoginError(int title, int message, int status, LoginV2Response response)
			{
				// The error goes through onSuccess so that the response object, not an exception,
				// lands in element 1.
				answer.onSuccess(status, response);
			}
		});
		Object[] refused = answer.next();
		assertEquals(403, refused[0]);
		// Although the server's body is empty, the listener still receives a response object.
		assertNotNull(refused[1]);
	}

	@Test
	public void anExpiredSessionIsRetriedOnceAfterLoggingInAgain() throws Exception
	{
		register("cid@example.com", "secret1");
		ApiClient.loginUser(WebserviceRequestFactory.createLoginRequest("cid@example.com", "secret1"), null, answer);
		// The login answer must be taken off the queue so that the next next() returns the fetch's
		// answer.
		answer.next();
		server.endSessions();
		ApiClient.fetchMe(WebserviceRequestFactory.createMeRequest(0L), answer);
		// "Ann" comes from the register helper. Getting the profile back means the fetch succeeded
		// despite the ended sessions.
		assertEquals("Ann", ((MeResponse) answer.next()[1]).getUserInfo().getUserData().getFirstName());
	}
}
