/*
 * Covers the Google and Facebook login paths of BaseLoginActivity, each ending in a login to the
 * web service that creates an account named after the provider. Google's token comes from the
 * shadowed AccountManager under the SCOPE string. Facebook's sign-in activity can't run here, so
 * the test opens a session with a token and calls the profile callback directly. The User from the
 * shared ViewModel is reset before each test.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.facebook.FacebookMeResponse;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebServiceTestSupport;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest
{
	/**
	 * The scope string used for the Google token: "oauth2:" followed by the four scope URLs,
	 * joined by single spaces. setAuthToken must use exactly this string, or the activity's token
	 * request finds nothing.
	 */
	private static final String SCOPE = "oauth2:" + TextUtils.join(" ", new String[] {"https://www.googleapis.com/auth/plus.login",
			"https://www.googleapis.com/auth/plus.me", "https://www.googleapis.com/auth/userinfo.profile", "https://www.googleapis.com/auth/userinfo.email"});
	private StandInServer server;
	private BaseLoginActivity activity;
	/**
	 * Obtained through the ViewModel singleton, so the assertions see what the login stored.
	 */
	private final User user = ViewModel.getInstance().getSettingsViewModel().getUserSettings();

	@Before
	public void setUp() throws Exception
	{
		server = WebServiceTestSupport.start();
		user.resetUser();
		activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	@Test
	public void googleSignInEndsInTheWebServiceLogin() throws Exception
	{
		// The account and its token are registered before the click, so the token request is
		// answered at once.
		Account account = new Account("gil@example.com", "com.google");
		shadowOf(AccountManager.get(activity)).addAccount(account);
		AccountManager.get(activity).setAuthToken(account, SCOPE, "google-token");

		activity.findViewById(CommonIds.login_google).performClick();
		BaseLoginActivityTest.waitFor(() -> activity.isFinishing());
		assertTrue(user.isGoogleLogin());
		assertEquals("gil@example.com", user.email.get().toString());
		// The server names the account "google_plus:" plus the email. The id stored in the app
		// must equal the one the server assigned; both are cast to long so that the numbers are
		// compared.
		assertEquals((long) server.getAccount("google_plus:gil@example.com").userData.getId(), (long) user.id.get());
	}

	@Test
	public void googleAccessAskedAgainFetchesTheTokenOnlyOnceGrantedAndEachTime() throws Exception
	{
		Account account = new Account("gil@example.com", "com.google");
		shadowOf(AccountManager.get(activity)).addAccount(account);
		activity.findViewById(CommonIds.login_google).performClick();
		// With no token available, the click ends in a first toast.
		BaseLoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() == 1);

		// the user grants access, though no token comes yet, then refuses, then grants it
		activity.onActivityResult(9999, Activity.RESULT_OK, null);
		// A grant that still finds no token gives a second toast, not a login.
		BaseLoginActivityTest.waitFor(() -> ShadowToast.shownToastCount() == 2);
		AccountManager.get(activity).setAuthToken(account, SCOPE, "google-token");
		// The token now exists, but a cancelled result must not fetch it.
		activity.onActivityResult(9999, Activity.RESULT_CANCELED, null);
		// time enough for a login, were the token fetched
		for (int i = 0; i < 40; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(user.isUserLoggedIn());
		// Only this second grant fetches the token, and the login then finishes.
		activity.onActivityResult(9999, Activity.RESULT_OK, null);
		BaseLoginActivityTest.waitFor(() -> activity.isFinishing());
		assertTrue(user.isGoogleLogin());
	}

	@Test
	public void facebookProfileEndsInTheWebServiceLogin() throws Exception
	{
		activity.findViewById(CommonIds.login_facebook).performClick();
		// The click only starts Facebook's LoginActivity for a result, which the shadow records.
		assertEquals("com.facebook.LoginActivity", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// as after Facebook's sign-in, which can't be reached here
		Session.openActiveSessionWithAccessToken(activity, AccessToken.createFromExistingAccessToken("facebook-token", new Date(System.currentTimeMillis() + 3600000), null,
				AccessTokenSource.CLIENT_TOKEN, Arrays.asList("email")), null);
		// The profile answer carries id 42 and an email; the server account is named
		// "facebook:42", after the id and not the email.
		activity.meListener.onSuccess(new Gson().fromJson("{\"id\":42,\"email\":\"fay@example.com\"}", FacebookMeResponse.class));

		BaseLoginActivityTest.waitFor(() -> activity.isFinishing());
		assertTrue(user.isFacebookLogin());
		assertEquals("fay@example.com", user.email.get().toString());
		assertTrue(server.getAccount("facebook:42") != null);
	}
}
