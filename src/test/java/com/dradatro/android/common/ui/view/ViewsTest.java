/*
 * Draws ThinProgressView into a bitmap and lays out VerticalViewPager in an activity, checking the
 * filled width and that the pages stack downward.
 */
package com.dradatro.android.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas draw real pixels, which getPixel then reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

	@Test
	public void fillsThePlayedFraction(){
		ThinProgressView view = new ThinProgressView(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 100, 4);
		// A quarter of 100 pixels is 25, so columns 0 to 24 are filled. Column 24 is checked
		// inside and 26 outside, leaving the edge column 25 unchecked.
		view.setProgress(0.25f);
		Bitmap bitmap = Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		assertEquals(0xFF33B5E5, bitmap.getPixel(24, 2));
		// 0 is a fully transparent pixel, as left in the fresh bitmap.
		assertEquals(0, bitmap.getPixel(26, 2));
	}

	@Test
	public void verticalPagerStacksItsPagesTopToBottom(){
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VerticalViewPager pager = new VerticalViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new PagerAdapter(){
			public int getCount(){ return 2; }
			public boolean isViewFromObject(View view, Object object){ return view == object; }
			public Object instantiateItem(ViewGroup container, int position){
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}
		});
		// Runs the layout pass, so the pager and its pages have sizes and positions.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pager.getHeight() > 0);
		assertEquals(0, pager.getChildAt(0).getTop());
		// The second page's top equals the pager's height and its left is 0, so the pages sit one
		// below the other, not side by side.
		assertEquals(pager.getHeight(), pager.getChildAt(1).getTop());
		assertEquals(0, pager.getChildAt(1).getLeft());
	}
}
