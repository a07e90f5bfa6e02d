/*
 * Keeps one process-wide instance that reads the application's manifest meta-data, creates the
 * project configuration class named there by reflection, and wires shared services from it.
 * loadProjectConfiguration must run before the other getters, because until then the context,
 * market, secret and configuration fields are null. getTitle and getVersionInfo both use the
 * stored application context. After loading, ApiClient is configured with the configuration's
 * server URL (or a preference fallback), its API key and its secret. The configuration's session
 * manager becomes ApiClient's HTTP hook.
 */
package com.dradatro.android.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dradatro.android.webservice.ApiClient;

import com.dradatro.android.common.util.settings.Setting;
import com.dradatro.android.common.viewmodel.ViewModel;

/**
 * Holds the app's project configuration. The configuration class, the market and the app secret
 * are named in the manifest's application meta-data.
 */
public class ApplicationStatus
{
	/**
	 * Meta-data keys read from the manifest's application element. The configuration value is
	 * either a fully qualified class name or a name starting with a dot, which is taken as
	 * relative to the package.
	 */
	public static final String META_CONFIGURATION = "com.dradatro.android.common.ProjectConfiguration";
	public static final String META_MARKET = "com.dradatro.android.common.market";
	public static final String META_APP_SECRET = "com.dradatro.android.common.appSecret";
	/**
	 * Default shared preference that names the web service's base URL when the configuration
	 * gives none.
	 */
	public static final String PREF_SERVER_URL = "com.dradatro.android.common.serverUrl";

	/**
	 * Created lazily under the class lock in getInstance and assigned nowhere else, so the same
	 * instance serves every caller.
	 */
	private static ApplicationStatus instance;

	private Context context;
	private ProjectConfiguration projectConfiguration;
	private String market;
	private String appSecret;

	public static synchronized ApplicationStatus getInstance()
	{
		if(instance == null)
		{
			instance = new ApplicationStatus();
		}
		return instance;
	}

	/**
	 * Creates the configuration class that the manifest names and initializes it.
	 */
	public void loadProjectConfiguration(Context context)
	{
		// The application context is stored instead of the caller's, so an Activity passed in is
		// not held beyond its own life.
		this.context = context.getApplicationContext();
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// An application element without meta-data gives a null bundle. An empty bundle lets
			// the market default apply. A missing configuration name then fails at startsWith, and
			// that failure surfaces as the IllegalStateException below.
			Bundle meta = info.metaData != null ? info.metaData : new Bundle();
			market = meta.getString(META_MARKET, "GOOGLE");
			appSecret = meta.getString(META_APP_SECRET);
			String className = meta.getString(META_CONFIGURATION);
			// Example: package com.example.app with the value .AppConfig gives
			// com.example.app.AppConfig.
			if(className.startsWith("."))
			{
				className = context.getPackageName() + className;
			}
			// newInstance needs an accessible no-argument constructor. A class that is not a
			// ProjectConfiguration fails the cast, and every such failure is rethrown as
			// IllegalStateException.
			projectConfiguration = (ProjectConfiguration) Class.forName(className).newInstance();
		}
		catch(Exception e)
		{
			throw new IllegalStateException("No project configuration in the manifest's meta-data " + META_CONFIGURATION, e);
		}
		// Settings and the view model receive the context before initialize, so both are already
		// set up when the configuration initializes.
		Setting.initializeSetting(this.context);
		ViewModel.getInstance().setApplicationContext(this.context);
		projectConfiguration.initialize(this.context);
		// A null URL from the configuration falls back to the stored preference, which is itself
		// null when it was never written.
		String serverUrl = projectConfiguration.getServerUrl();
		if(serverUrl == null)
		{
			serverUrl = PreferenceManager.getDefaultSharedPreferences(this.context).getString(PREF_SERVER_URL, null);
		}
		ApiClient.configure(this.context, serverUrl, projectConfiguration.getApiKey(), projectConfiguration.getApiSecret());
		// Set after configure, so the hook is in place once loading returns.
		ApiClient.httpClientHook = projectConfiguration.getSessionManager();
	}

	public ProjectConfiguration getProjectConfiguration()
	{
		return projectConfiguration;
	}

	/**
	 * @return GOOGLE, AMAZON, SAMSUNG or BLACKBERRY
	 */
	public String getMarket()
	{
		return market;
	}

	public String getTitle()
	{
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public String getAppSecret()
	{
		return appSecret;
	}

	public PackageInfo getVersionInfo()
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
