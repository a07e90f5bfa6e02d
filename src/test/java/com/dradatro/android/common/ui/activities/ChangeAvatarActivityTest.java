package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeAvatarActivityTest
{
	@Test
	public void aPickedPhotoIsCroppedToASquareAndItsPathReturned() throws Exception
	{
		// Mounted storage, so the cache directory is the device's and not the working directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChangeAvatarActivity activity = Robolectric.buildActivity(ChangeAvatarActivity.class).setup().get();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

		// the camera wrote its photo
		FileOutputStream out = new FileOutputStream(new File(StorageUtil.getCacheDirectory(activity), "avatar_photo.jpg"));
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(CommonIds.avatar_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(shadowOf(activity).getResultIntent().getStringExtra("photoPath")));
		assertEquals(20, cropped.getWidth());
		assertTrue(activity.isFinishing());
	}
}
