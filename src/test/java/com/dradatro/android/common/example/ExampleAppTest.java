package com.dradatro.android.common.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExampleAppTest {

	@Test
	public void drawerShowsTheItemsAndOpensTheChosenScreen(){
		// a caller app names its configuration in its manifest's meta-data
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(ApplicationStatus.META_CONFIGURATION, ExampleConfiguration.class.getName());
		ApplicationStatus.getInstance().loadProjectConfiguration(app);

		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(CommonIds.drawerList);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(CommonIds.drawerLayout);
		assertEquals(3, list.getChildCount());
		assertEquals("Albums", ((TextView) list.getChildAt(2).findViewById(CommonIds.drawerItemLabel)).getText());
		assertTrue(activity.getCurrentFragment() instanceof ExampleConfiguration.Songs);

		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		shadowOf(list).performItemClick(2);
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertTrue(activity.getCurrentFragment() instanceof ExampleConfiguration.Albums);
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(CommonIds.drawerItemSelectionIndicator).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(CommonIds.drawerItemSelectionIndicator).getVisibility());
	}

	/** Robolectric draws no frames, so the drawer's slide is stepped here. */
	private static void settle(DrawerLayout drawer){
		for(int i = 0; i < 20; i++){
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}
}
