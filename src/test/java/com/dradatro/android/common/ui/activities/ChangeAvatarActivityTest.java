/*
 * Tests ChangeAvatarActivity's two ways to get a photo, camera and gallery, each ending in a
 * square crop returned as a file path. setUp registers a camera app and a test media store, starts
 * the activity and captures the chooser it opens at once. Each test writes a 40 by 20 PNG where
 * the activity looks for it, delivers the chooser's result, then checks that Done is enabled and
 * returns RESULT_OK with a path whose bitmap is 20 wide, and that the activity finishes.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeAvatarActivityTest
{
	private ChangeAvatarActivity activity;
	private ShadowActivity.IntentForResult chooser;

	@Before
	public void openTheChooserBesideACameraApp()
	{
		// Mounted storage, so the cache directory is the device's and not the working directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
		// Gives the package manager one app that answers ACTION_IMAGE_CAPTURE, which becomes the
		// single initial intent in the chooser.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
		// Queries and calls against the media store's authority reach GalleryMediaStore.
		Robolectric.setupContentProvider(GalleryMediaStore.class, MediaStore.AUTHORITY);
		activity = Robolectric.buildActivity(ChangeAvatarActivity.class).setup().get();
		// The activity opens its chooser during setup, so it is already recorded here.
		chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		assertEquals(1, chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
	}

	@Test
	public void aPickedPhotoIsCroppedToASquareAndItsPathReturned() throws Exception
	{
		// the camera wrote its photo
		writePhoto(new File(StorageUtil.getCacheDirectory(activity), "avatar_photo.jpg"));
		// An OK result with an empty intent, carrying no data URI, stands for a camera capture.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
		assertDoneReturnsTheCroppedSquare();
	}

	@Test
	public void aPhotoPickedFromTheGalleryIsCroppedToo() throws Exception
	{
		writePhoto(new File(activity.getCacheDir(), "picked.png"));
		// A content URI in the result stands for a gallery pick; the provider resolves it to
		// picked.png.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertDoneReturnsTheCroppedSquare();
	}

	/**
	 * The device's media store: it scans the camera's output file, and its photo is picked.png in
	 * the cache folder.
	 */
	public static class GalleryMediaStore extends ContentProvider
	{
		@Override public boolean onCreate() { return true; }
		/**
		 * Whatever the method, returns a stream URI with a different media id.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras)
		{
			Bundle result = new Bundle();
			result.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return result;
		}
		/**
		 * Ignores the URI and selection: every query gives one row whose DATA column is
		 * picked.png's path.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
		{
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.ImageColumns.DATA });
			cursor.addRow(new Object[] { new File(getContext().getCacheDir(), "picked.png").getPath() });
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}

	private static void writePhoto(File file) throws IOException
	{
		FileOutputStream out = new FileOutputStream(file);
		// 40 by 20, so a square of the shorter side is 20 by 20; the bytes are PNG whatever the
		// file is named.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private void assertDoneReturnsTheCroppedSquare() throws IOException
	{
		// Lets the posted photo loading finish before Done is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(CommonIds.avatar_done).isEnabled());
		activity.findViewById(CommonIds.avatar_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(shadowOf(activity).getResultIntent().getStringExtra("photoPath")));
		// 20 is the shorter side of the 40 by 20 photo.
		assertEquals(20, cropped.getWidth());
		assertTrue(activity.isFinishing());
	}
}
