/*
 * Application subclass whose onCreate starts ACRA crash reporting, loads the shared project
 * configuration through ApplicationStatus, and sets up the global ImageLoader with memory and disk
 * caching as its default display options.
 */
package com.dradatro.android.music;

import android.app.Application;

import com.dradatro.android.common.ApplicationStatus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", mailTo = "crash-reports@mail.example")
public class MusicApplication extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();
		ACRA.init(this);

		ApplicationStatus.getInstance().loadProjectConfiguration(this);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).build();
		// The list adapters call this loader while binding rows, so it is configured here before
		// any activity is created.
		ImageLoader.getInstance().init(imageLoaderConfig);
	}
}
