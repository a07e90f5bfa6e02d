/*
 * Gives the library a minimal caller configuration. It defines a drawer with two empty fragment
 * screens split by a divider, two what's-new pages followed by the Albums screen, and a
 * ProjectInfo pointing to ExampleActivity. The remaining overrides return fixed values, mostly
 * null, false or empty. ExampleAppTest loads it by class name and checks the drawer and pages it
 * describes.
 */
package com.dradatro.android.common.example;

import android.content.Context;
import android.support.v4.app.Fragment;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.R;
import com.dradatro.android.common.WhatsNewConfiguration;
import com.dradatro.android.common.notification.NotificationPreparer;
import com.dradatro.android.common.ui.drawer.ConfigurableDrawerItem;
import com.dradatro.android.common.ui.drawer.DividerDrawerItem;
import com.dradatro.android.common.ui.drawer.DrawerItem;
import com.dradatro.android.common.util.tracking.AnalyticsTracker;
import com.dradatro.android.common.viewmodel.User;
import com.dradatro.android.common.viewmodel.ViewModel;
import com.dradatro.android.common.viewmodel.WhatsNewViewModel;
import com.dradatro.android.webservice.HttpClientHook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The README's example caller app: its configuration names two drawer screens and what's new pages.
 */
public class ExampleConfiguration extends ProjectConfiguration {

	/**
	 * Empty fragments, used only as screens that the drawer and the what's-new pager can create
	 * and that tests can tell apart by type.
	 */
	public static class Songs extends Fragment {
	}

	public static class Albums extends Fragment {
	}

	@Override
	public ArrayList<DrawerItem> getDrawerItems() {
		// Row order is the drawer's order: Songs at 0, the divider at 1, Albums at 2.
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		items.add(new ConfigurableDrawerItem(R.drawable.ic_music_default, R.string.songs, 0, Songs.class, true, 1));
		items.add(new DividerDrawerItem());
		items.add(new ConfigurableDrawerItem(R.drawable.ic_music_default, R.string.albums, 3, Albums.class, true, 2));
		return items;
	}

	@Override
	public WhatsNewConfiguration getWhatsNewConfiguration() {
		// A new configuration is built on each call; the first page passes false and the second
		// true as the last argument, and the Albums class name adds a closing page.
		return new WhatsNewConfiguration(Arrays.asList(
				new WhatsNewViewModel("Drawer", "Every screen one swipe away", R.drawable.ic_music_default, false),
				new WhatsNewViewModel("Charts", "Your most played songs", R.drawable.ic_music_default, true)), Albums.class.getName());
	}

	@Override public void initialize(Context context) {}
	@Override public String getAppName() { return "Example"; }
	@Override public String getVersionName() { return "1.0"; }
	@Override public String lookupSetting(String key) { return null; }
	@Override public String getMarketName() { return "GOOGLE"; }
	@Override public boolean isPremiumUser() { return false; }
	/**
	 * The user is the one kept in the settings view model.
	 */
	@Override public User getUser() { return ViewModel.getInstance().getSettingsViewModel().getUserSettings(); }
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
	@Override public boolean isWhatsNewEnabled() { return false; }

	/**
	 * After a login the library opens ExampleActivity and, after an update, WhatsNewActivity with
	 * the pages above.
	 */
	@Override
	public ProjectInfo getWhatsNewProvider() {
		// Each call returns a new ProjectInfo; its what's-new items come from a fresh call to
		// getWhatsNewConfiguration, and its registration additions and drawer sections are empty.
		return new ProjectInfo() {
			@Override public String getMainActivityClassName() { return ExampleActivity.class.getName(); }
			@Override public List<?> getWhatsNewItems() { return getWhatsNewConfiguration().getViewModels(); }
			@Override public boolean isRegistrationAdditionsEnabled() { return false; }
			@Override public List<?> getRegistrationAdditions() { return Collections.emptyList(); }
			@Override public List<?> getDrawerSections() { return Collections.emptyList(); }
		};
	}
	@Override public boolean isMetricUnits() { return true; }
}
