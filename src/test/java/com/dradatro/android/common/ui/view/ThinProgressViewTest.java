package com.dradatro.android.common.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThinProgressViewTest {

	@Test
	public void fillsThePlayedFraction(){
		ThinProgressView view = new ThinProgressView(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 100, 4);
		view.setProgress(0.25f);
		Bitmap bitmap = Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		assertEquals(0xFF33B5E5, bitmap.getPixel(24, 2));
		assertEquals(0, bitmap.getPixel(26, 2));
	}
}
