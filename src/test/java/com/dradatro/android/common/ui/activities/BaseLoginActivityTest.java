/*
 * Tests BaseLoginActivity against the StandInServer from WebServiceTestSupport, on which setUp
 * registers one user through ApiClient. setUp then resets the stored user so each test starts
 * logged out, and builds the activity. Server replies come back on another thread, so tests that
 * touch the network loop through waitFor, which sleeps and drains the main looper; tests that only
 * move between pages idle the looper directly. The welcome-tour test names TourConfiguration in
 * the application's meta-data before building its own activity.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.R;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.fragments.WelcomeAnimationFragment;
import com.dradatro.android.common.util.webservice.WebserviceRequestFactory;
import com.dradatro.android.common.values.IntTriple;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.music.MusicPlayerConfiguration;
import com.dradatro.android.webservice.ApiClient;
import com.dradatro.android.webservice.WebServiceTestSupport;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseLoginActivityTest
{
	private StandInServer server;
	private BaseLoginActivity activity;

	@Before
	public void setUp() throws Exception
	{
		server = WebServiceTestSupport.start();
		RegisterUserRequest request = new RegisterUserRequest();
		request.setEmail("ann@example.com");
		request.setPassword("secret1");
		WebServiceTestSupport.Answer answer = new WebServiceTestSupport.Answer();
		ApiClient.registerUser(WebserviceRequestFactory.createRegisterRequest(request), answer);
		answer.next();
		// Clears the user so the activity opens logged out.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().resetUser();
		activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Runs the main looper until the condition holds; the web service answers on its own thread.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception
	{
		// At most 200 rounds of 50 ms, about ten seconds; the looper is idled after each sleep so
		// callbacks posted by the reply run.
		for (int i = 0; i < 200 && !condition.call(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never became true.
		assertTrue(condition.call());
	}

	/**
	 * The music app's configuration with a welcome tour of two pages.
	 */
	public static class TourConfiguration extends MusicPlayerConfiguration
	{
		@Override
		public ProjectInfo getWhatsNewProvider()
		{
			// Every member but getDrawerSections delegates to the music app's own provider.
			final ProjectInfo info = super.getWhatsNewProvider();
			return new ProjectInfo()
			{
				@Override public String getMainActivityClassName() { return info.getMainActivityClassName(); }
				@Override public List<?> getWhatsNewItems() { return info.getWhatsNewItems(); }
				@Override public boolean isRegistrationAdditionsEnabled() { return info.isRegistrationAdditionsEnabled(); }
				@Override public List<?> getRegistrationAdditions() { return info.getRegistrationAdditions(); }
				// Two welcome pages, which with the activity's other pages give the pager count of
				// 4 checked below.
				@Override public List<?> getDrawerSections() { return Arrays.asList(welcomePage(), welcomePage()); }
			};
		}
	}

	static IntTriple welcomePage()
	{
		IntTriple page = new IntTriple();
		// Existing string and drawable ids, so the page can be inflated.
		page.first = R.string.songs;
		page.second = R.string.albums;
		page.third = R.drawable.ic_music_default;
		return page;
	}

	private static void turnTo(BaseLoginActivity activity, int page)
	{
		activity.pager.setCurrentItem(page);
		// Two seconds of main-looper time let the page change's timed work finish, such as the
		// fade checked through alpha.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
	}

	private EditText field(int id)
	{
		return (EditText) activity.findViewById(id);
	}

	private void showEmailLogin()
	{
		// Jumps straight to the e-mail login page, whatever its index in the adapter.
		activity.pager.setCurrentItem(activity.pagerAdapter.getDradatroPageIndex());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void emailLoginRefusesABadEmailAndAWrongPasswordThenRunsThePostLoginFlow() throws Exception
	{
		showEmailLogin();
		field(CommonIds.login_email).setText("ann@");
		field(CommonIds.login_password).setText("secret1");
		activity.findViewById(CommonIds.login_button_login).performClick();
		// An address with no domain fails the local check, so the error is set on the field
		// without a request.
		assertEquals(activity.getString(Strings.error_invalid_email), field(CommonIds.login_email).getError().toString());

		field(CommonIds.login_email).setText("ann@example.com");
		field(CommonIds.login_password).setText("wrong!!");
		activity.findViewById(CommonIds.login_button_login).performClick();
		// A wrong password gets a reply from the server, shown as an alert dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(Strings.errorLoginFailed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		field(CommonIds.login_password).setText("secret1");
		activity.findViewById(CommonIds.login_button_login).performClick();
		waitFor(() -> activity.isFinishing());
		assertTrue(ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn());
		assertEquals("ann@example.com", ViewModel.getInstance().getSettingsViewModel().getUserSettings().email.get().toString());
		// After login the activity starts the music app's main activity and finishes.
		assertEquals("com.dradatro.android.music.activity.MusicPlayerMainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forgotPasswordAsksForThePasswordOfAKnownEmailAndOffersSignUpOtherwise() throws Exception
	{
		showEmailLogin();
		Button login = (Button) activity.findViewById(CommonIds.login_button_login);
		activity.findViewById(CommonIds.login_button_forgot).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The forgot button turns the login button into forgot mode's submit button.
		assertEquals(activity.getString(Strings.forgot_mode_submit), login.getText().toString());

		field(CommonIds.login_email).setText("ann@example.com");
		login.performClick();
		// For a known e-mail the request succeeds and the button returns to login.
		waitFor(() -> login.getText().toString().equals(activity.getString(Strings.login)));

		activity.findViewById(CommonIds.login_button_forgot).performClick();
		field(CommonIds.login_email).setText("nobody@example.com");
		login.performClick();
		// An unknown e-mail reveals the sign-up container instead.
		waitFor(() -> activity.findViewById(CommonIds.login_signup_container).getVisibility() == View.VISIBLE);
	}

	@Test
	public void theWelcomeTourCountsAsSeenOnTheLastPageAndTheLoginChoiceShowsItsButtonsEachTime()
	{
		Application app = RuntimeEnvironment.getApplication();
		// loadProjectConfiguration reads this meta-data, so it must be set before that call and
		// before the activity is built.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(ApplicationStatus.META_CONFIGURATION, TourConfiguration.class.getName());
		ApplicationStatus.getInstance().loadProjectConfiguration(app);
		BaseLoginActivity tour = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
		assertEquals(4, tour.pagerAdapter.getCount());
		turnTo(tour, 1);
		turnTo(tour, 2);
		// Page 2 holds the login choice; its Facebook button has faded fully in.
		assertEquals(1f, tour.findViewById(CommonIds.login_facebook).getAlpha(), 0f);
		turnTo(tour, 3);
		// Reaching the last page, index 3, marks the tour as seen.
		assertTrue(ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().hasSeenWelcomeTour.get());

		// back to the first page, which drops the login choice's view, and forth again
		turnTo(tour, 0);
		turnTo(tour, 1);
		turnTo(tour, 2);
		// The buttons fade in again on the second visit, after the page's view was rebuilt.
		assertEquals(1f, tour.findViewById(CommonIds.login_facebook).getAlpha(), 0f);
	}

	@Test
	public void aWelcomeAnimationPageStopsBouncingOnceItsViewIsGone()
	{
		WelcomeAnimationFragment page = WelcomeAnimationFragment.newInstance(welcomePage());
		// The page is added into a container of the activity, then removed before its bounce could
		// start.
		activity.getSupportFragmentManager().beginTransaction().add(CommonIds.login_signup_fragment, page).commit();
		shadowOf(Looper.getMainLooper()).idle();
		View bouncing = page.getView().findViewById(CommonIds.welcome_animation_view);
		activity.getSupportFragmentManager().beginTransaction().remove(page).commit();
		// past the first bounce's start, 4.5 s after the view was made
		shadowOf(Looper.getMainLooper()).idleFor(5100, TimeUnit.MILLISECONDS);
		// No bounce moved the view after it left the fragment.
		assertEquals(0f, bouncing.getTranslationX(), 0f);
	}

	@Test
	public void laterLeavesTheLoginScreen()
	{
		activity.findViewById(CommonIds.login_later).performClick();
		// Later closes the screen without logging in.
		assertTrue(activity.isFinishing());
		assertFalse(ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn());
	}
}
