package com.dradatro.android.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import at.dradatro.server.comm.resources.data.promotion.ProductSettings;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.notification.NotificationPreparer;
import com.dradatro.android.common.ui.activities.BaseLoginActivity;
import com.dradatro.android.common.ui.drawer.DrawerItem;
import com.dradatro.android.common.util.tracking.AnalyticsTracker;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.webservice.HttpClientHook;

import java.util.ArrayList;

/**
 * An app's settings for the shared framework. ApplicationStatus creates the app's subclass and
 * calls initialize first. The members with a body are settings that an app may override.
 */
public abstract class ProjectConfiguration
{
	/**
	 * Where log messages of ProjectLogger go.
	 */
	public interface Logger
	{
		void log(String msg);

		void log(String msg, Throwable throwable);
	}

	/**
	 * Called once by ApplicationStatus, after Setting and ViewModel have the context. It runs
	 * before getServerUrl, getApiKey, getApiSecret and getSessionManager are read.
	 */
	public abstract void initialize(Context context);

	public abstract String getAppName();

	public abstract String getVersionName();

	public abstract String lookupSetting(String key);

	public abstract String getMarketName();

	public abstract ArrayList<DrawerItem> getDrawerItems();

	public abstract boolean isPremiumUser();

	public abstract User getUser();

	public abstract boolean isLoggedIn();

	public abstract void onPromoCodeRedeemed(RedeemPromoCodeResponse redeemPromoCodeResponse);

	public abstract boolean isOfflineModeEnabled();

	/**
	 * Installed as ApiClient's HTTP hook when the configuration loads.
	 */
	public abstract HttpClientHook getSessionManager();

	public abstract boolean isGpsEnabled();

	public abstract NotificationPreparer getNotificationManager();

	public abstract void onAppStart(Context context);

	public abstract AnalyticsTracker getAnalyticsTracker();

	public abstract String getFlurryKey();

	/**
	 * Null falls back to the serverUrl default preference.
	 */
	public abstract String getServerUrl();

	public abstract ProjectInfo getWhatsNewProvider();

	public abstract boolean isWhatsNewEnabled();

	public abstract boolean isMetricUnits();

	public String getLogTag()
	{
		return getClass().getSimpleName();
	}

	public boolean isLoggingEnabled()
	{
		// Off by default. ProjectLogger asks on every call, so an override may switch logging on
		// and off while the app runs.
		return false;
	}

	public Logger getLogger()
	{
		// A new logger on each call. Both methods log at info level under the tag as it is when
		// the message is logged.
		return new Logger()
		{
			@Override
			public void log(String msg)
			{
				Log.i(getLogTag(), msg);
			}

			@Override
			public void log(String msg, Throwable throwable)
			{
				Log.i(getLogTag(), msg, throwable);
			}
		};
	}

	public boolean areBubblesDisabled()
	{
		return false;
	}

	public boolean areRulesDisabled()
	{
		return false;
	}

	/**
	 * The key that the web service knows the app by.
	 */
	public String getApiKey()
	{
		// Defaults to the app's label. A translated label gives a different key in each locale.
		return ApplicationStatus.getInstance().getTitle();
	}

	/**
	 * The secret that signs the app's web service requests.
	 */
	public String getApiSecret()
	{
		// Null when the manifest has no appSecret meta-data.
		return ApplicationStatus.getInstance().getAppSecret();
	}

	/**
	 * Takes the user's product settings that the profile brought; null when it brought none.
	 */
	public void handleProductSettings(ProductSettings productSettings)
	{
	}

	/**
	 * Whether Facebook is reached through the primary app id (else the secondary one).
	 */
	public boolean usesPrimaryFacebookApp()
	{
		return true;
	}

	/**
	 * The app's Twitter consumer key and secret; null leaves them to twitter4j's own settings.
	 */
	public String getTwitterConsumerKey()
	{
		return null;
	}

	/**
	 * Takes effect in TwitterClient only together with a consumer key.
	 */
	public String getTwitterConsumerSecret()
	{
		return null;
	}

	/**
	 * Whether the sharing screen only shows a fixed share, with both networks on.
	 */
	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isTwitterSharingDisabled()
	{
		return false;
	}

	/**
	 * Called when a login has finished, before the post-login screens open.
	 */
	public void onPostLogin(Activity activity)
	{
	}

	/**
	 * The screen that logs the user in.
	 */
	public ComponentName getLoginActivityInfo()
	{
		// The package comes from the app's own package info; the class is always BaseLoginActivity
		// unless overridden.
		return new ComponentName(ApplicationStatus.getInstance().getVersionInfo().packageName, BaseLoginActivity.class.getName());
	}

	/**
	 * The what's new pages and the class of an extra last page (null for none); none by default.
	 */
	public WhatsNewConfiguration getWhatsNewConfiguration()
	{
		// A new, empty list on each call.
		return new WhatsNewConfiguration(new ArrayList<WhatsNewViewModel>(), null);
	}

	public boolean isProVersion()
	{
		return false;
	}
}
