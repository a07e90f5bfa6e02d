package com.dradatro.android.common.example;

import android.content.Context;
import android.support.v4.app.Fragment;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.R;
import com.dradatro.android.common.notification.NotificationPreparer;
import com.dradatro.android.common.ui.drawer.ConfigurableDrawerItem;
import com.dradatro.android.common.ui.drawer.DividerDrawerItem;
import com.dradatro.android.common.ui.drawer.DrawerItem;
import com.dradatro.android.common.util.tracking.AnalyticsTracker;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.webservice.HttpClientHook;

import java.util.ArrayList;

/**
 * The README's example caller app: its configuration names two drawer screens.
 */
public class ExampleConfiguration extends ProjectConfiguration {

	public static class Songs extends Fragment {
	}

	public static class Albums extends Fragment {
	}

	@Override
	public ArrayList<DrawerItem> getDrawerItems() {
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		items.add(new ConfigurableDrawerItem(R.drawable.ic_music_default, R.string.songs, 0, Songs.class, true, 1));
		items.add(new DividerDrawerItem());
		items.add(new ConfigurableDrawerItem(R.drawable.ic_music_default, R.string.albums, 3, Albums.class, true, 2));
		return items;
	}

	@Override public void initialize(Context context) {}
	@Override public String getAppName() { return "Example"; }
	@Override public String getVersionName() { return "1.0"; }
	@Override public String lookupSetting(String key) { return null; }
	@Override public String getMarketName() { return "GOOGLE"; }
	@Override public boolean isPremiumUser() { return false; }
	@Override public User getUser() { return null; }
	@Override public boolean isLoggedIn() { return false; }
	@Override public void onPromoCodeRedeemed(RedeemPromoCodeResponse response) {}
	@Override public boolean isOfflineModeEnabled() { return true; }
	@Override public HttpClientHook getSessionManager() { return null; }
	@Override public boolean isGpsEnabled() { return false; }
	@Override public NotificationPreparer getNotificationManager() { return null; }
	@Override public void onAppStart(Context context) {}
	@Override public AnalyticsTracker getAnalyticsTracker() { return null; }
	@Override public String getFlurryKey() { return null; }
	@Override public String getServerUrl() { return null; }
	@Override public ProjectInfo getWhatsNewProvider() { return null; }
	@Override public boolean isWhatsNewEnabled() { return false; }
	@Override public boolean isMetricUnits() { return true; }
}
