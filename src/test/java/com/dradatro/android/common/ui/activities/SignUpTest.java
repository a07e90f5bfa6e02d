/*
 * Drives the sign-up form of BaseLoginActivity under Robolectric against the server started by
 * WebServiceTestSupport. The tests cover field validation, the profile-editing mode and a full
 * registration. Each test starts from a reset user and a fresh activity that already shows the
 * sign-up fragment, so state in the shared ViewModel singleton does not carry over between tests.
 * The helpers type into the form's fields and set the birthday by calling the fragment's onDateSet
 * directly.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import at.dradatro.server.standin.StandInServer;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.fragments.SignUpFragment;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.webservice.WebServiceTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest
{
	/**
	 * Started in setUp and stopped in tearDown; the registration test reads the created account
	 * back from it.
	 */
	private StandInServer server;
	private BaseLoginActivity activity;
	private SignUpFragment form;

	@Before
	public void setUp() throws Exception
	{
		server = WebServiceTestSupport.start();
		// Clears the user held by the shared singleton, so that an earlier test's login does not
		// reach this activity.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().resetUser();
		activity = Robolectric.buildActivity(BaseLoginActivity.class).setup().get();
		// The click only queues the fragment transaction; idling the main looper runs it, so the
		// fragment can then be found by its id.
		activity.findViewById(CommonIds.login_sign_up).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form = (SignUpFragment) activity.getSupportFragmentManager().findFragmentById(CommonIds.login_signup_fragment);
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	private void fill(String first, String last, String email, String password)
	{
		((EditText) activity.findViewById(CommonIds.signup_first_name)).setText(first);
		((EditText) activity.findViewById(CommonIds.signup_last_name)).setText(last);
		((EditText) activity.findViewById(CommonIds.signup_email)).setText(email);
		((EditText) activity.findViewById(CommonIds.signup_password)).setText(password);
	}

	/**
	 * Sets a birthday this many years before today, on the same month and day; for example, 13
	 * gives today's date thirteen years back.
	 */
	private void birthdayYearsAgo(int years)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, -years);
		// Calendar's month is zero-based and is passed on unchanged; no picker view is given, only
		// the date parts.
		form.onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void theFormChecksNamesEmailPasswordGenderAndAge()
	{
		// Every field is bad at once: a one-letter first name, an empty last name, an address with
		// nothing after the @ and a five-character password.
		fill("A", "", "ann@", "12345");
		assertFalse(form.validate());
		assertEquals(activity.getString(Strings.error_first_name), ((EditText) activity.findViewById(CommonIds.signup_first_name)).getError().toString());
		assertNotNull(((EditText) activity.findViewById(CommonIds.signup_last_name)).getError());
		assertEquals(activity.getString(Strings.error_email), ((EditText) activity.findViewById(CommonIds.signup_email)).getError().toString());
		assertEquals(activity.getString(Strings.error_password_length), ((EditText) activity.findViewById(CommonIds.signup_password)).getError().toString());
		// No birthday has been set yet, and the form reports that as a toast rather than as a
		// field error.
		assertEquals(activity.getString(Strings.error_birthday), ShadowToast.getTextOfLatestToast());

		// All fields now pass and the person is twenty, so the only gap left is the gender, again
		// reported by toast.
		fill("Ann", "Berg", "ann@example.com", "123456");
		birthdayYearsAgo(20);
		assertFalse(form.validate());
		assertEquals(activity.getString(Strings.error_gender), ShadowToast.getTextOfLatestToast());

		activity.findViewById(CommonIds.signup_gender_female).performClick();
		// Age boundary: twelve years fails and thirteen passes. The final pass also shows that
		// "Ann" and a six-character password are accepted.
		birthdayYearsAgo(12);
		assertFalse(form.validate());
		birthdayYearsAgo(13);
		assertTrue(form.validate());
	}

	@Test
	public void aProfileWithNeitherGenderOpensForEditingWithNoGenderChosen()
	{
		// "x" matches neither gender button, so the profile must open with no gender chosen.
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().email.set("eve@example.com");
		ViewModel.getInstance().getSettingsViewModel().getUserSettings().gender.set("x");
		SignUpFragment profile = SignUpFragment.newInstance();
		// updateOnly is set on the arguments before the commit, so the fragment opens in editing
		// mode with the email prefilled from the user settings.
		profile.getArguments().putBoolean("updateOnly", true);
		activity.getSupportFragmentManager().beginTransaction().replace(CommonIds.login_signup_fragment, profile).commit();
		// Runs the replace transaction so that the fragment's view exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("eve@example.com", ((EditText) profile.getView().findViewById(CommonIds.signup_email)).getText().toString());
		assertEquals("", profile.getGender());
	}

	@Test
	public void signingUpRegistersLogsInUploadsTheAvatarAndFetchesTheProfile() throws Exception
	{
		// The form receives a three-byte file in the cache directory as if it had been picked, by
		// calling onActivityResult with its path under photoPath. The server later holds exactly
		// those three bytes.
		File avatar = new File(activity.getCacheDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(avatar);
		out.write(new byte[] {7, 8, 9});
		out.close();
		form.onActivityResult(128, Activity.RESULT_OK, new Intent().putExtra("photoPath", avatar.getAbsolutePath()));
		fill("Dan", "Doe", "dan@example.com", "secret1");
		activity.findViewById(CommonIds.signup_gender_male).performClick();
		birthdayYearsAgo(30);
		// Submitting starts registration, login, avatar upload and profile fetch; the activity
		// finishing marks that the login is done.
		activity.findViewById(CommonIds.login_sign_up_submit).performClick();

		BaseLoginActivityTest.waitFor(() -> activity.isFinishing());
		StandInServer.Account account = server.getAccount("dan@example.com");
		assertEquals("Doe", account.userData.getLastName());
		// The male button reaches the server as "M".
		assertEquals("M", account.userData.getGender());
		// the upload runs beside the profile fetch
		BaseLoginActivityTest.waitFor(() -> account.avatar != null);
		assertEquals(3, account.avatar.length);
		assertTrue(ViewModel.getInstance().getSettingsViewModel().getUserSettings().isUserLoggedIn());

		// The terms link starts TermsOfServiceActivity; the shadow records the intent instead of
		// launching it.
		activity.findViewById(CommonIds.signup_terms).performClick();
		assertEquals(TermsOfServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
