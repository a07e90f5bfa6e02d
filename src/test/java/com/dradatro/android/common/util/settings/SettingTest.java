/*
 * Checks the User and general settings held by the ViewModel singleton. Values set through their
 * observables are stored in the default SharedPreferences and reach subscribed observers, server
 * UserData is copied in, and resetUser clears the user. A second test round-trips Setting's value
 * mappers and CalendarConverter.
 */
package com.dradatro.android.common.util.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.util.CalendarConverter;
import com.dradatro.android.common.viewmodel.SettingsViewModel;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;

import gueei.binding.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * The app's default preferences, which the assertions read to see what the settings stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void userAndGeneralSettingsAreStoredAndObserved() {
		SettingsViewModel settings = ViewModel.getInstance().getSettingsViewModel();
		User user = settings.getUserSettings();
		final List<Object> seen = new ArrayList<Object>();
		// Subscribes to lastName only, so of the writes below only "Doe" is seen.
		user.lastName.subscribe(new Observable.Observer() {
			@Override
			public void onPropertyChanged(Observable<?> property, Collection<Object> initiators) {
				seen.add(property.get());
			}
		});
		user.lastName.set("Doe");
		user.id.set(7L);
		// After these writes, isUserLoggedIn answers true.
		user.loginType.set(1);
		user.email.set("ann@mail.example");
		user.height.set(1.65f);
		settings.getGeneralSettings().versionCode.set(3);
		assertEquals("[Doe]", seen.toString());
		assertEquals("Doe", prefs.getString(User.KEY_LAST_NAME, null));
		// Floats are stored as strings, so 1.65f becomes "1.65", while versionCode is stored as an
		// int.
		assertEquals("1.65", prefs.getString(User.KEY_HEIGHT, null));
		assertEquals(3, prefs.getInt("versionCode", 0));
		assertTrue(user.isUserLoggedIn());

		UserData data = new UserData();
		data.setFirstName("Ann");
		data.setWeight(60f);
		// Unit 0 reads as metric further down.
		data.setUnit((byte) 0);
		data.setGender("F");
		data.setAgbAccepted(true);
		user.setUserData(data);
		// Idled so that anything setUserData left on the main looper has run before the
		// preferences are read.
		ShadowLooper.idleMainLooper();
		assertEquals("Ann", prefs.getString(User.KEY_FIRST_NAME, null));
		// 60f is stored as "60.0".
		assertEquals("60.0", prefs.getString(User.KEY_WEIGHT, null));
		// The server's "F" arrives as lower-case "f".
		assertEquals("f", user.gender.get());
		assertTrue(user.isMetric());

		user.resetUser();
		assertFalse(user.isUserLoggedIn());
		// After the reset the stored id is -1, not missing; a missing key would read as the
		// default 0.
		assertEquals(-1L, prefs.getLong(User.KEY_USER_ID, 0));
		assertEquals("", prefs.getString(User.KEY_FIRST_NAME, null));
		// the next user has not accepted the terms
		assertFalse(user.agbAccepted.get());

		// A setting created over a stored value reads it through its mapper.
		prefs.edit().putString("testCount", "12").commit();
		// The stored "12" wins over the default 1 and is parsed to an Integer by mapperInt.
		assertEquals(Integer.valueOf(12), new Setting<Integer>(Integer.class, "testCount", 1, Setting.mapperInt).get());
	}

	@Test
	public void mappersRoundTrip() {
		assertEquals(Integer.valueOf(-42), Setting.mapperInt.parse(Setting.mapperInt.format(-42)));
		assertEquals(Float.valueOf(2.5f), Setting.mapperFloat.parse(Setting.mapperFloat.format(2.5f)));
		assertEquals(Double.valueOf(0.1), Setting.mapperDouble.parse(Setting.mapperDouble.format(0.1)));
		// Unparseable text gives 0 rather than an exception.
		assertEquals(Double.valueOf(0), Setting.mapperDouble.parse("not a number"));
		assertEquals("text", Setting.mapperCharSequence.parse(Setting.mapperCharSequence.format(new StringBuilder("text"))));
		CalendarConverter calendars = new CalendarConverter();
		Calendar birthday = calendars.parse(calendars.format(new GregorianCalendar(1990, Calendar.JUNE, 15)));
		assertEquals(1990, birthday.get(Calendar.YEAR));
		assertEquals(Calendar.JUNE, birthday.get(Calendar.MONTH));
		assertEquals(15, birthday.get(Calendar.DAY_OF_MONTH));
		// Unparseable text gives a calendar in 1970, the epoch year.
		assertEquals(1970, calendars.parse("garbage").get(Calendar.YEAR));
	}
}
