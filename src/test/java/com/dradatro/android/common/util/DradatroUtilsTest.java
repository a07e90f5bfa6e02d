/*
 * Exercises DradatroUtils, StorageUtil and DisplayUtil against Robolectric's device: package
 * lookup, network state, URL handling, the external cache folder and screen size.
 */
package com.dradatro.android.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DradatroUtilsTest {
	@Test
	public void utilitiesAnswerFromTheDevice() {
		Application app = RuntimeEnvironment.getApplication();
		// The app's own package counts as installed; a package absent from the shadow's package
		// list reads as not installed.
		assertTrue(DradatroUtils.isPackageInstalled(app, app.getPackageName()));
		assertFalse(DradatroUtils.isPackageInstalled(app, "com.facebook.katana"));
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// With no active network info, the check reports no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(DradatroUtils.isNetworkAvailable(app));

		assertEquals("http://mail.example/news", DradatroUtils.processMobileUrl(app, "mail.example/news"));
		// openUrl returns true and starts an ACTION_VIEW intent carrying the URL unchanged; the
		// shadow records that intent.
		assertTrue(DradatroUtils.openUrl(app, "https://mail.example/"));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://mail.example/", opened.getDataString());

		// Storage is marked as mounted before the lookup. The returned folder ends in
		// dradatro/cache and exists afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String cache = StorageUtil.getCacheDirectory(app);
		assertTrue(cache.endsWith("dradatro" + File.separator + "cache"));
		assertTrue(new File(cache).isDirectory());
		// a missing file in the folder that now exists
		assertTrue(StorageUtil.deleteOrCreate(cache + File.separator + "avatar.jpg"));
		int[] size = DisplayUtil.getScreenSize(app);
		assertTrue(size[0] > 0 && size[1] > 0);
	}
}
