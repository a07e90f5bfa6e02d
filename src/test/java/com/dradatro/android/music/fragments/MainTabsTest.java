/*
 * Checks the main screen's tabbed pager against the three songs the Library rule seeds for each
 * test: the tab titles and their order, tab selection and its restoration on a new screen, the
 * Songs tab's rows and tap-to-play, and that the playing mark's animation ends with its screen.
 * Screens are started through the rule, so any still running after a test are destroyed by it.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.ui.PagerSlidingTabStrip;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	/**
	 * A new Library for each test, so every test sees the same three songs and a released player
	 * instance.
	 */
	@Rule
	public final Library library = new Library();

	@Test
	public void tabsSelectTheirPageAndTheLastTabIsRemembered() {
		// start() is used instead of main() because the test needs the controller to destroy this
		// screen itself.
		ActivityController<MusicPlayerMainActivity> controller = library.start(MusicPlayerMainActivity.class, null);
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.activity_main_pager);
		PagerSlidingTabStrip strip = (PagerSlidingTabStrip) controller.get().findViewById(R.id.activity_main_tab_strip);
		// The strip's first child holds one TextView per tab; the loop puts a '|' after each
		// title, so seven tabs give seven separators.
		LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.append(((TextView) tabs.getChildAt(i)).getText()).append('|');
		}
		assertEquals("Genres|Songs|Albums|Recent|Playlists|Artists|Dradatro charts|", titles.toString());
		// With no tab chosen before, the pager opens at index 2, Albums.
		assertEquals(2, pager.getCurrentItem());

		// In the order asserted above, index 4 is Playlists.
		tabs.getChildAt(4).performClick();
		Library.idle();
		assertEquals(4, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(4).isSelected());
		assertFalse(tabs.getChildAt(2).isSelected());
		// The adapter is asked directly, which checks the fragment class that backs page 4.
		assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(4) instanceof PlaylistListFragment);
		// The first screen is closed before the second starts, so the second's page 4 can only
		// come from what the first left behind.
		controller.pause().stop().destroy();

		pager = (ViewPager) library.main().findViewById(R.id.activity_main_pager);
		assertEquals(4, pager.getCurrentItem());
	}

	@Test
	public void songsTabListsEverySongWithItsArtistAndTapPlays() {
		// Index 1 is Songs; tab() waits until the list holds rows.
		AbsListView list = Library.tab(library.main(), 1);
		// Rows follow the seeded songs: Alpha and Bravo by Ann, Charlie by Bob, with Alpha first
		// and Charlie last.
		assertEquals(3, list.getCount());
		assertEquals("Alpha", Library.text(list, 0, R.id.list_item_song_title));
		assertEquals("Ann", Library.text(list, 0, R.id.list_item_song_artist));
		assertEquals("Charlie", Library.text(list, 2, R.id.list_item_song_title));
		assertEquals("Bob", Library.text(list, 2, R.id.list_item_song_artist));

		// Tapping Bravo's row queues the whole list and starts at that row, so the queue holds 3
		// songs and Bravo is current.
		Library.click(list, 1);
		MusicPlayer player = MusicPlayer.getInstance(list.getContext().getApplicationContext());
		assertEquals("Bravo", ((LocalSong) player.getCurrentItem()).getTitle());
		assertEquals(3, player.getQueue().size());
		assertTrue(player.isPlaying());
	}

	@Test
	public void playingMarkStopsWhenItsScreenCloses() {
		// The count of running animators is taken first, so the test compares with this baseline
		// rather than with zero.
		int running = ValueAnimator.getCurrentAnimationsCount();
		ActivityController<MusicPlayerMainActivity> controller = library.start(MusicPlayerMainActivity.class, null);
		Library.click(Library.tab(controller.get(), 1), 0);
		// Playing a song makes its row's mark animate, which raises the count.
		assertTrue(ValueAnimator.getCurrentAnimationsCount() > running);

		controller.pause().stop().destroy();
		// Destroying the screen must end that animation and bring the count back to the baseline.
		assertEquals(running, ValueAnimator.getCurrentAnimationsCount());
	}
}
