/*
 * Holds the signed-in user's profile, login credentials, unit preferences and sync timestamps,
 * each as a Setting with a key and a default value. The login checks combine the id, the login
 * type and the stored email or Facebook token. setUserData copies a server UserData into these
 * settings, mostly with setClean. It posts the three unit system writes to the main thread through
 * uiHandler, so those land later than the other fields. isDirty and setClean cover the profile and
 * unit fields together, and resetUser returns every setting to its default and then posts an
 * event.
 */
package com.dradatro.android.common.viewmodel;

import android.os.Handler;
import android.os.Looper;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.util.CalendarConverter;
import com.dradatro.android.common.util.event.EventManager;
import com.dradatro.android.common.util.event.ValueEvent;
import com.dradatro.android.common.util.settings.Setting;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class User
{

	/**
	 * Keys passed to the Setting fields below as their identifiers.
	 */
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_USER_LOGIN_DATE = "userLoginDate";
	public static final String KEY_EMAIL = "EMail";
	public static final String KEY_PASSWORD = "Password";
	public static final String KEY_LOGIN_TYPE = "LoginType";
	public static final String KEY_FB_TOKEN = "FB_ACCESS_TOKEN";
	public static final String KEY_FB_TOKEN_EXPIRATION_DATE = "FB_ACCESS_TOKEN_EXPIRATION_DATE";
	public static final String KEY_FB_TOKEN_RENEWAL_DATE = "FB_ACCESS_TOKEN_RENEWAL_DATE";
	public static final String KEY_FIRST_NAME = "FirstName";
	public static final String KEY_LAST_NAME = "LastName";
	public static final String KEY_HEIGHT = "Height";
	public static final String KEY_IS_DEFAULT_WEIGHT = "isDefaultWeight";
	public static final String KEY_IS_DEFAULT_HEIGHT = "isDefaultHeight";
	public static final String KEY_WEIGHT = "Weight";
	public static final String KEY_GENDER = "Gender";
	public static final String KEY_MEMBERSHIP_STATUS = "membershipStatus";
	public static final String KEY_BIRTHDATE = "Birthdate";
	public static final String KEY_HAS_BIRTHDAY = "hasBirthday";
	public static final String KEY_YEAR = "Year";
	public static final String KEY_MONTH = "Month";
	public static final String KEY_DAY = "Day";
	public static final String KEY_COUNTRY_CODE = "CountryCode";
	public static final String KEY_AVATAR_URL = "AvatarUrl";
	public static final String KEY_UNITSYSTEM = "UnitSystem";
	public static final String KEY_UNIT = "Unit";
	public static final String KEY_UNITSYSTEM_WEIGHT = "UnitSystemWeight";
	public static final String KEY_UNITSYSTEM_TEMPERATURE = "UnitSystemTemperature";
	public static final String KEY_MY_FITNESS_PAL_CONNECTED = "MY_FITNESS_PAL_CONNECTED";
	public static final String KEY_GAMIFICATION_LAST_UPDATED_AT = "GamificationLastUpdatedAt";
	public static final String KEY_HR_SYNC_LAST_UPDATED_AT = "heartrateLastUpdatedAt";
	public static final String KEY_LAST_V2_SESSION_SYNC_AT = "lastV2SessionSyncAt";
	public static final String KEY_LAST_V2_SESSION_SYNC_AT_LOCAL_TIME = "lastV2SessionSyncAtLocalTime";
	public static final String KEY_LAST_V3_SESSION_SYNC_UNTIL = "lastV3SessionSyncUntil";
	public static final String KEY_LAST_V3_SESSION_SYNC_AT_LOCAL_TIME = "lastV3SessionSyncAtLocalTime";
	public static final String KEY_AGB_ACCEPTED = "agbAccepted";
	/**
	 * Bound to the main looper, so runnables posted by setOnUiThread run on the main thread even
	 * when setUserData is called from another thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * -1 is the id of no user; isUserLoggedIn treats it as logged out.
	 */
	public Setting<Long> id = new Setting<Long>(Long.class, KEY_USER_ID, -1L);
	public Setting<Long> loginDate = new Setting<Long>(Long.class, KEY_USER_LOGIN_DATE, -1L);
	public Setting<CharSequence> email = new Setting<CharSequence>(CharSequence.class, KEY_EMAIL, "", Setting.mapperCharSequence);
	public Setting<CharSequence> password = new Setting<CharSequence>(CharSequence.class, KEY_PASSWORD, "", Setting.mapperCharSequence);
	/**
	 * 1 marks an email login, 2 Facebook and 3 Google, as tested by the three login checks below.
	 */
	public Setting<Integer> loginType = new Setting<Integer>(Integer.class, KEY_LOGIN_TYPE, 1);
	public Setting<String> fbAccessToken = new Setting<String>(String.class, KEY_FB_TOKEN, "");
	public Setting<Long> fbAccessTokenExpirationTime = new Setting<Long>(Long.class, KEY_FB_TOKEN_EXPIRATION_DATE, 0L);
	public Setting<String> firstName = new Setting<String>(String.class, KEY_FIRST_NAME, "");
	public Setting<String> lastName = new Setting<String>(String.class, KEY_LAST_NAME, "");

	public Setting<Float> height = new Setting<Float>(Float.class, KEY_HEIGHT, 1.8f, Setting.mapperFloat);
	public Setting<Float> weight = new Setting<Float>(Float.class, KEY_WEIGHT, 75f, Setting.mapperFloat);
	public Setting<String> gender = new Setting<String>(String.class, KEY_GENDER, "m");
	public Setting<String> membershipStatus = new Setting<String>(String.class, KEY_MEMBERSHIP_STATUS, "basic");
	/**
	 * The default is the moment this object is built, so getAge returns 0 while the birthday holds
	 * that default.
	 */
	public Setting<Calendar> birthday = new Setting<Calendar>(Calendar.class, KEY_BIRTHDATE, Calendar.getInstance(), new CalendarConverter());
	public Setting<String> countryCode = new Setting<String>(String.class, KEY_COUNTRY_CODE, "AT");
	public Setting<String> avatarUrl = new Setting<String>(String.class, KEY_AVATAR_URL, "");
	public Setting<Long> gamificationLastUpdatedAt = new Setting<Long>(Long.class, KEY_GAMIFICATION_LAST_UPDATED_AT, 0L);
	public Setting<Boolean> isMyFitnessPalConnected = new Setting<Boolean>(Boolean.class, KEY_MY_FITNESS_PAL_CONNECTED, false);
	public Setting<Long> hrSyncLastUpdatedAt = new Setting<Long>(Long.class, KEY_HR_SYNC_LAST_UPDATED_AT, 0L);
	public Setting<Long> lastV2SessionSyncAt = new Setting<Long>(Long.class, KEY_LAST_V2_SESSION_SYNC_AT, 1L);
	public Setting<Long> lastV2SessionSyncAtLocalTime = new Setting<Long>(Long.class, KEY_LAST_V2_SESSION_SYNC_AT_LOCAL_TIME, 1L);
	public Setting<Long> lastV3SessionSyncUntil = new Setting<Long>(Long.class, KEY_LAST_V3_SESSION_SYNC_UNTIL, 1L);
	public Setting<Long> lastV3SessionSyncAtLocalTime = new Setting<Long>(Long.class, KEY_LAST_V3_SESSION_SYNC_AT_LOCAL_TIME, 1L);
	public Setting<Boolean> isDefaultWeight = new Setting<Boolean>(Boolean.class, KEY_IS_DEFAULT_WEIGHT, false);
	public Setting<Boolean> isDefaultHeight = new Setting<Boolean>(Boolean.class, KEY_IS_DEFAULT_HEIGHT, false);
	public Setting<Boolean> agbAccepted = new Setting<Boolean>(Boolean.class, KEY_AGB_ACCEPTED, false);
	public Setting<Boolean> hasBirthday = new Setting<Boolean>(Boolean.class, KEY_HAS_BIRTHDAY, false);
	/**
	 * Distance uses 1 for metric and 2 for the other system, while temperature and weight use 0
	 * and 1, as enforced by the setters below.
	 */
	public Setting<Integer> unitSystemDistance = new Setting<Integer>(Integer.class, KEY_UNITSYSTEM, 1, Setting.mapperInt);
	public Setting<Integer> unitSystemTemperature = new Setting<Integer>(Integer.class, KEY_UNITSYSTEM_TEMPERATURE, 0, Setting.mapperInt);
	public Setting<Integer> unitSystemWeight = new Setting<Integer>(Integer.class, KEY_UNITSYSTEM_WEIGHT, 0, Setting.mapperInt);

	/**
	 * Needs both a non-empty email and login type 1; a null email returns false before length is
	 * called.
	 */
	public boolean isDradatroLogin()
	{
		return email.get() != null && email.get().length() > 0 && loginType.get().equals(1);
	}

	public boolean isFacebookLogin()
	{
		// Login type 2 alone is not enough; a non-empty Facebook token must also be stored.
		return hasFacebookAccessToken() && loginType.get().equals(2);
	}

	public boolean isGoogleLogin()
	{
		// Unlike the other two checks, no stored credential is required, only login type 3.
		return loginType.get().equals(3);
	}

	public boolean hasFacebookAccessToken()
	{
		return fbAccessToken.get() != null && fbAccessToken.get().length() > 0;
	}

	public boolean isUserLoggedIn()
	{
		// For example, id 42 with login type 2 but an empty token returns false, because no login
		// check passes.
		return id.get() != -1 && (isDradatroLogin() || isFacebookLogin() || isGoogleLogin());
	}

	public boolean isDirty()
	{
		// Covers twelve profile and unit settings; the sync timestamps and login fields never make
		// the user dirty.
		return firstName.isDirty() || lastName.isDirty() || height.isDirty() || weight.isDirty() || gender.isDirty() || membershipStatus.isDirty() ||
			birthday.isDirty() || countryCode.isDirty() || avatarUrl.isDirty() || unitSystemDistance.isDirty() || unitSystemTemperature.isDirty() || unitSystemWeight.isDirty();
	}

	public void setClean()
	{
		// Cleans sixteen settings: the twelve that isDirty checks, plus hasBirthday,
		// lastV2SessionSyncAt and the gamification and heart rate sync timestamps.
		firstName.setClean();
		lastName.setClean();
		height.setClean();
		weight.setClean();
		gender.setClean();
		membershipStatus.setClean();
		birthday.setClean();
		countryCode.setClean();
		avatarUrl.setClean();
		gamificationLastUpdatedAt.setClean();
		hrSyncLastUpdatedAt.setClean();
		lastV2SessionSyncAt.setClean();
		hasBirthday.setClean();
		unitSystemDistance.setClean();
		unitSystemTemperature.setClean();
		unitSystemWeight.setClean();
	}

	public void resetUser()
	{
		this.birthday.restoreDefaultValue(true);
		this.countryCode.restoreDefaultValue(true);
		this.email.restoreDefaultValue(true);
		this.fbAccessToken.restoreDefaultValue(true);
		this.fbAccessTokenExpirationTime.restoreDefaultValue(true);
		this.firstName.restoreDefaultValue(true);
		this.gender.restoreDefaultValue(true);
		this.membershipStatus.restoreDefaultValue(true);
		this.height.restoreDefaultValue(true);
		this.id.restoreDefaultValue(true);
		this.loginDate.restoreDefaultValue(true);
		this.lastName.restoreDefaultValue(true);
		this.loginType.restoreDefaultValue(true);
		this.password.restoreDefaultValue(true);
		this.weight.restoreDefaultValue(true);
		this.isMyFitnessPalConnected.restoreDefaultValue(true);
		this.gamificationLastUpdatedAt.restoreDefaultValue(true);
		this.hrSyncLastUpdatedAt.restoreDefaultValue(true);
		this.lastV2SessionSyncAt.restoreDefaultValue(true);
		this.lastV2SessionSyncAtLocalTime.restoreDefaultValue(true);
		this.lastV3SessionSyncUntil.restoreDefaultValue(true);
		this.lastV3SessionSyncAtLocalTime.restoreDefaultValue(true);
		this.avatarUrl.restoreDefaultValue(true);
		this.hasBirthday.restoreDefaultValue(true);
		this.agbAccepted.restoreDefaultValue(true);
		// These two flags are set to false directly rather than restored, and false is also their
		// declared default.
		this.isDefaultWeight.set(false);
		this.isDefaultHeight.set(false);
		this.unitSystemDistance.restoreDefaultValue(true);
		this.unitSystemTemperature.restoreDefaultValue(true);
		this.unitSystemWeight.restoreDefaultValue(true);
		// The event carries the id read after the reset, which is the default -1.
		EventManager.getInstance().post(new ValueEvent(this.id.get()));
	}

	/**
	 * Copies server data into the settings; apart from the names, a null field in userData leaves
	 * the stored value unchanged.
	 */
	public void setUserData(UserData userData)
	{
		// The names are copied without a null check, so a null from the server is passed straight
		// to the settings.
		this.firstName.setClean(userData.getFirstName());
		this.lastName.setClean(userData.getLastName());

		if (userData.getHeight() != null)
		{
			this.height.setClean(userData.getHeight());
		}
		if (userData.getIsDefaultHeight() != null)
		{
			this.isDefaultHeight.set(userData.getIsDefaultHeight());
		}
		if (userData.getWeight() != null)
		{
			this.weight.setClean(userData.getWeight());
		}
		if (userData.getIsDefaultWeight() != null)
		{
			this.isDefaultWeight.set(userData.getIsDefaultWeight());
		}
		// Avatar URLs with this profile-photo prefix are ignored, so the previously stored URL
		// stays.
		if (userData.getAvatarUrl() != null && !userData.getAvatarUrl().startsWith("https://plus.google.com/s2/photos/profile/"))
		{
			this.avatarUrl.setClean(userData.getAvatarUrl());
		}

		if (userData.getUnit() != null)
		{

			// Server unit 0 becomes distance system 1, and any other value becomes 2; for example,
			// 0 maps to 1 and 5 maps to 2.
			final byte unit = userData.getUnit();
			// Applied through the main-thread handler, so unitSystemDistance still holds its old
			// value when setUserData returns.
			setOnUiThread(this.unitSystemDistance,unit == 0 ? 1 : 2, true);
		}
		if (userData.getWeightUnit() != null)
		{
			int weightUnit = userData.getWeightUnit();
			// Server weight unit 2 is stored as 1; other values, including ones outside 0 and 1,
			// pass through unchanged because setOnUiThread skips the range check in
			// setUnitSystemWeight.
			if (weightUnit == 2)
			{
				weightUnit = 1;
			}

			setOnUiThread(this.unitSystemWeight, weightUnit, true);
		}
		if (userData.getTemperatureUnit() != null)
		{
			// The temperature unit is posted as received, without the 0 or 1 check made by
			// setUnitSystemTemperature.
			setOnUiThread(this.unitSystemTemperature, userData.getTemperatureUnit(), true);
		}
		if (userData.getGender() != null)
		{
			this.gender.setClean(userData.getGender().toLowerCase());
		}
		if (userData.getMembershipStatus() != null)
		{
			this.membershipStatus.setClean(userData.getMembershipStatus());
		}
		if (userData.getCountryCode() != null)
		{
			this.countryCode.setClean(userData.getCountryCode());
		}
		if (userData.getBirthday() != null)
		{
			// Reads the epoch millis in the default time zone and copies only its day, month and
			// year into a current-time Calendar, so the stored birthday keeps today's time of day.
			GregorianCalendar tempCalendar = new GregorianCalendar();
			tempCalendar.setTimeInMillis(userData.getBirthday());

			final Calendar temp = Calendar.getInstance();
			temp.set(Calendar.DAY_OF_MONTH, tempCalendar.get(Calendar.DAY_OF_MONTH));
			temp.set(Calendar.MONTH, tempCalendar.get(Calendar.MONTH));
			temp.set(Calendar.YEAR, tempCalendar.get(Calendar.YEAR));
			// Marks that a real birthday has been stored, which separates it from the
			// construction-time default.
			this.hasBirthday.set(true);
			this.birthday.setClean(temp);
		}
		if (userData.getAgbAccepted() != null)
		{
			this.agbAccepted.set(userData.getAgbAccepted());
		}

	}

	/**
	 * Posts a plain set by passing clean as false.
	 */
	private <T> void setOnUiThread(final Setting<T> observable, final T value)
	{
		setOnUiThread(observable, value, false);
	}

	/**
	 * The write runs later on the main thread, so the caller cannot read the new value immediately
	 * after this returns.
	 */
	private <T> void setOnUiThread(final Setting<T> observable, final T value, final boolean clean)
	{
		this.uiHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (clean)
				{
					observable.setClean(value);
				}
				else
				{
					observable.set(value);
				}
			}
		});
	}

	public boolean isCelsius()
	{
		return this.unitSystemTemperature.get() == 0;
	}

	public void setUnitSystemTemperature(int unitSystem)
	{
		setUnitSystemTemperature(unitSystem, false);
	}

	public void setUnitSystemTemperature(int unitSystem, boolean clean)
	{
		// Only 0 and 1 are accepted; any other value is silently ignored and the old setting kept.
		if ((unitSystem == 0 || unitSystem == 1))
		{
			if (clean)
			{
				this.unitSystemTemperature.setClean(unitSystem);
			}
			else
			{
				this.unitSystemTemperature.set(unitSystem);
			}
		}
	}

	public boolean isMetric()
	{
		return this.unitSystemDistance.get() == 1;
	}

	public void setUnitSystemDistance(int unitSystem)
	{
		setUnitSystemDistance(unitSystem, false);
	}

	public void setUnitSystemDistance(int unitSystem, boolean clean)
	{
		// Accepts only 1 and 2, unlike the temperature and weight setters, which accept 0 and 1.
		if (unitSystem == 2 || unitSystem == 1)
		{
			if (clean)
			{
				this.unitSystemDistance.setClean(unitSystem);
			}
			else
			{
				this.unitSystemDistance.set(unitSystem);
			}
		}
	}

	public boolean isKilogram()
	{
		return this.unitSystemWeight.get() == 0;
	}

	public void setUnitSystemWeight(int unitSystem)
	{
		setUnitSystemWeight(unitSystem, false);
	}

	public void setUnitSystemWeight(int unitSystem, boolean clean)
	{
		// Values other than 0 and 1 are dropped without any change or error.
		if ((unitSystem == 0 || unitSystem == 1))
		{
			if (clean)
			{
				this.unitSystemWeight.setClean(unitSystem);
			}
			else
			{
				this.unitSystemWeight.set(unitSystem);
			}
		}
	}

	public int getUnitSystemTemperature()
	{
		return this.unitSystemTemperature.get();
	}

	public int getUnitSystemWeight()
	{
		return this.unitSystemWeight.get();
	}

	/**
	 * Subtracts the birth year from the current year, then takes one off if this year's birthday
	 * has not yet been reached.
	 */
	public int getAge()
	{
		Calendar birthDate = this.birthday.get();
		Calendar today = Calendar.getInstance();

		int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

		// Example: a year difference of 30 with birth month index 4 and current month index 2
		// gives 29; the same months with current day 10 and birth day 20 also gives 29, while the
		// same day gives 30.
		if (today.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH))
		{
			age--;
		}
		else if (today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))
		{
			age--;
		}

		return age;
	}
}
