/*
 * Runs the example caller app end to end under Robolectric; setUp makes the library load
 * ExampleConfiguration, as a caller's manifest would. One test follows the post-login flow into
 * WhatsNewActivity and pages through it. The other toggles the drawer and opens a screen from it.
 * Robolectric runs no frames and no queued work on its own, so the main looper is idled after each
 * step that posts work.
 */
package com.dradatro.android.common.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.ui.activities.WhatsNewActivity;
import com.dradatro.android.common.ui.login.PostLoginFlowHelper;
import com.dradatro.android.common.viewmodel.ViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExampleAppTest {

	@Before
	public void loadTheExampleConfiguration(){
		// a caller app names its configuration in its manifest's meta-data
		Application app = RuntimeEnvironment.getApplication();
		// The shadow package info is mutable, so the meta-data is written in place before the
		// configuration is loaded.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(ApplicationStatus.META_CONFIGURATION, ExampleConfiguration.class.getName());
		ApplicationStatus.getInstance().loadProjectConfiguration(app);
	}

	@Test
	public void afterAnUpdateThePostLoginFlowOpensWhatsNewWithTheConfiguredPages(){
		// the version that ran before (the manifest's is 1)
		ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().versionCode.set(0);
		ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// With the stored version behind the manifest's, the flow is expected to start
		// WhatsNewActivity, which is read back from the activity's queue of started intents.
		new PostLoginFlowHelper(example).start(false);
		Intent next = shadowOf(example).getNextStartedActivity();
		assertEquals(WhatsNewActivity.class.getName(), next.getComponent().getClassName());

		WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class, next).setup().get();
		// Lets the ViewPager attach the fragments for its first pages.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(CommonIds.fragmentContainer);
		// Three pages: the two configured ones, then the Albums fragment named last in the
		// configuration.
		assertEquals(3, pager.getAdapter().getCount());
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; with the
		// default off-screen limit of 1, pages 0 and 1 exist while 2 does not yet.
		View first = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
		View second = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();
		// support-v4 wraps each fragment's view in a frame
		assertEquals("Drawer", ((TextView) ((ViewGroup) ((ViewGroup) first).getChildAt(0)).getChildAt(2)).getText().toString());
		// The pages' last constructor argument, false then true, shows up as the badge hidden on
		// page 0 and shown on page 1.
		assertEquals(View.GONE, first.findViewById(CommonIds.whats_new_pro_badge).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(CommonIds.whats_new_pro_badge).getVisibility());
		// Moving to page 2 and idling is what creates the Albums fragment.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2") instanceof ExampleConfiguration.Albums);
	}

	@Test
	public void drawerShowsTheItemsAndOpensTheChosenScreen(){
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(CommonIds.drawerList);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(CommonIds.drawerLayout);
		// Three rows, the divider included, so Albums sits at index 2.
		assertEquals(3, list.getChildCount());
		assertEquals("Albums", ((TextView) list.getChildAt(2).findViewById(CommonIds.drawerItemLabel)).getText());
		// The first item's fragment is shown when the activity starts.
		assertTrue(activity.getCurrentFragment() instanceof ExampleConfiguration.Songs);

		// Home toggles the drawer: open, then closed, then open again, so the item click below
		// starts from an open drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawer);
		assertFalse(drawer.isDrawerVisible(GravityCompat.START));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawer);

		// Choosing a row closes the drawer, swaps in that row's fragment and moves the selection
		// indicator to it.
		shadowOf(list).performItemClick(2);
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertTrue(activity.getCurrentFragment() instanceof ExampleConfiguration.Albums);
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(CommonIds.drawerItemSelectionIndicator).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(CommonIds.drawerItemSelectionIndicator).getVisibility());
	}

	/** Robolectric draws no frames, so the drawer's slide is stepped here. */
	private static void settle(DrawerLayout drawer){
		// 20 steps of 50 ms give the slide one second of looper time, and each step advances the
		// drawer's scroller.
		for(int i = 0; i < 20; i++){
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}
}
