/*
 * Supplies the music player's answers to the shared ProjectConfiguration; most settings report
 * nothing, as null, false or an empty hook. The store-dependent values are chosen by comparing
 * ApplicationStatus's market name, ignoring case, against the Google, Amazon and Samsung store
 * names. initialize must run before getMarketUrl, because the link is built from the package name
 * it stores. The current user is read from the settings view model on each call.
 */
package com.dradatro.android.music;

import android.content.Context;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.notification.NotificationPreparer;
import com.dradatro.android.common.ui.drawer.DrawerItem;
import com.dradatro.android.common.util.tracking.AnalyticsTracker;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.music.util.AmazonStore;
import com.dradatro.android.music.util.GoogleStore;
import com.dradatro.android.music.util.SamsungStore;
import com.dradatro.android.webservice.HttpClientHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicPlayerConfiguration extends ProjectConfiguration
{
	/**
	 * Null until initialize runs; getMarketUrl formats it into every store link, so a call before
	 * initialize gives a link ending in the text null.
	 */
	private String packageName;

	@Override
	public void initialize(Context context)
	{
		packageName = context.getApplicationInfo().packageName;
	}
	
	@Override
	public String getAppName()
	{
		return null;
	}

	@Override
	public String getVersionName()
	{
		return null;
	}

	@Override
	public String lookupSetting(String key)
	{
		return null;
	}

	@Override
	public String getMarketName()
	{
		return null;
	}

	public int getRateStringId()
	{
		// Google's rating text is the fallback when the market name matches no store, including a
		// null name, because equalsIgnoreCase returns false for null; the stores are tried Google,
		// Amazon, then Samsung.
		int rateMarket = R.string.settings_rate_google;
		if(GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarket = R.string.settings_rate_google;
		}
		else if(AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarket = R.string.settings_rate_amazon;
		}
		else if(SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarket = R.string.settings_rate_samsung;
		}
		return rateMarket;
	}

	/**
	 * Like getRateStringId, Google's store page is the default when no store name matches.
	 */
	public String getMarketUrl()
	{
		String rateMarketUrl = "market://details?id=%s";
		if(GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarketUrl = "market://details?id=%s";
		}
		else if(AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarketUrl = "http://www.amazon.com/gp/mas/dl/android?p=%s";
		}
		else if(SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
		{
			rateMarketUrl = "samsungapps://ProductDetail/%s";
		}
		// The package name fills the single %s in whichever template was chosen, giving that
		// store's page for this app.
		return String.format(rateMarketUrl, packageName);
	}

	@Override
	public ArrayList<DrawerItem> getDrawerItems()
	{
		return null;
	}

	@Override
	public boolean isPremiumUser()
	{
		return false;
	}

	@Override
	public User getUser()
	{
		// The user is not held here; it is fetched from the settings view model every time this is
		// called.
		return ViewModel.getInstance().getSettingsViewModel().getUserSettings();
	}

	@Override
	public boolean isLoggedIn()
	{
		return false;
	}

	@Override
	public void onPromoCodeRedeemed(RedeemPromoCodeResponse redeemPromoCodeResponse)
	{
	}

	public boolean isSupported()
	{
		return true;
	}

	@Override
	public boolean isOfflineModeEnabled()
	{
		return false;
	}

	@Override
	public HttpClientHook getSessionManager()
	{
		return null;
	}

	@Override
	public boolean isGpsEnabled()
	{
		return false;
	}

	@Override
	public NotificationPreparer getNotificationManager()
	{
		return null;
	}

	@Override
	public void onAppStart(Context context)
	{
	}

	@Override
	public AnalyticsTracker getAnalyticsTracker()
	{
		return null;
	}

	@Override
	public String getFlurryKey()
	{
		return null;
	}

	@Override
	public String getServerUrl()
	{
		return null;
	}

	/**
	 * A new anonymous ProjectInfo is built on each call, and its only non-empty answer is the main
	 * activity's fully qualified class name, which has to change if that activity is moved or
	 * renamed.
	 */
	@Override
	public ProjectInfo getWhatsNewProvider()
	{
		// The shared login screens open the player after a login; there is no tour, what's new
		// page or registration addition.
		return new ProjectInfo()
		{
			@Override
			public String getMainActivityClassName()
			{
				return "com.dradatro.android.music.activity.MusicPlayerMainActivity";
			}

			@Override
			public List<?> getWhatsNewItems()
			{
				return Collections.emptyList();
			}

			@Override
			public boolean isRegistrationAdditionsEnabled()
			{
				return false;
			}

			@Override
			public List<?> getRegistrationAdditions()
			{
				return Collections.emptyList();
			}

			@Override
			public List<?> getDrawerSections()
			{
				return Collections.emptyList();
			}
		};
	}

	@Override
	public boolean isWhatsNewEnabled()
	{
		return false;
	}

	@Override
	public boolean isMetricUnits()
	{
		return false;
	}
}
