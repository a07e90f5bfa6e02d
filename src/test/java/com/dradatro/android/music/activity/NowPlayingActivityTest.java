/*
 * Drives the main screen's now-playing panel through its views under Robolectric, over a media
 * store of three 60-second songs that setUp builds with TestLibrary before it creates the
 * activity. Each test starts playback by tapping a song in the songs tab. It then acts on the
 * panel with clicks, touch drags or fake pager drags, and checks the shared player singleton or
 * the views. Time moves only when the main looper is idled, so every action is followed by idle,
 * and panel motion needs settle to run its slide to the end. tearDown collapses the panel so no
 * animation carries into the next test.
 */
package com.dradatro.android.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.music.R;
import com.dradatro.android.music.TestLibrary;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.service.MusicPlayerService;
import com.dradatro.android.music.util.MusicHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

/** The now-playing panel of the main screen, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingActivityTest {
	/**
	 * The main screen under test. A test may replace it with a fresh one, and tearDown acts on
	 * whichever one is held last.
	 */
	private MusicPlayerMainActivity activity;
	/**
	 * The player singleton as it stands after setUp. It is read only after the library and the
	 * activity are set up, because TestLibrary.songs releases any earlier instance.
	 */
	private MusicPlayer player;

	@Before
	public void setUp() throws Exception {
		// Three songs, so tapSong can tell the songs tab's list apart by its count of 3.
		TestLibrary.songs(3);
		activity = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup().get();
		player = MusicPlayer.peekInstance();
	}

	/** Collapses the panel: an expanded one's time animation would run on into the next test and shift its clock. */
	@After
	public void tearDown() {
		SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.slidingUpPanel);
		panel.collapsePane();
		// collapsePane only starts the slide; settle runs it to the end.
		settle(panel);
	}

	/**
	 * Searches the view tree depth-first for the first ListView whose adapter holds exactly count
	 * rows. It returns null when none does yet, for example while a loader has not delivered its
	 * rows. Lists with other counts, such as those of other tabs, are passed over.
	 */
	private static ListView findList(View view, int count) {
		if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() == count) {
			return (ListView) view;
		}
		// The loop condition is false at once for a view that is not a ViewGroup, so a leaf ends
		// the search on its branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) view).getChildAt(i), count);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the song at the position in the songs tab, once its loader has filled it. */
	private void tapSong(int position) throws InterruptedException {
		((ViewPager) activity.findViewById(R.id.activity_main_pager)).setCurrentItem(1);
		// Polls up to 200 times, 20 ms of real time apart (about 4 s), because the loader runs off
		// the main thread. Each round idles the main looper so the loader's results reach the
		// adapter. If no list appears, list stays null and the click below throws a
		// NullPointerException.
		ListView list = null;
		for (int i = 0; list == null && i < 200; i++) {
			Thread.sleep(20);
			idle(0);
			list = findList(activity.findViewById(R.id.frameLayout_content_space), 3);
		}
		// Clicks through the list's item listener with the adapter's row id, as a real tap would,
		// then idles so the resulting play request reaches the player.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle(0);
	}

	/**
	 * Advances the main looper's clock by the given time and runs every task due by then; 0 runs
	 * only what is due now.
	 */
	private void idle(int milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id that the button's current drawable was created from, which is how
	 * the shuffle and repeat states are told apart.
	 */
	private int image(int id) {
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Lets the panel slide to where it was sent. */
	private void settle(SlidingUpPanelLayout panel) {
		// 100 rounds of 20 ms give the panel two seconds of clock. computeScroll is called by hand
		// each round to step the panel to its position at the new time.
		for (int i = 0; i < 100; i++) {
			idle(20);
			panel.computeScroll();
		}
	}

	/** Drags the panel by touch from one height to another, holds still, and lets go. */
	private void drag(SlidingUpPanelLayout panel, float from, float to) {
		// Every event carries this same down time, so the panel treats them as one gesture.
		long down = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, from, 0));
		// Twenty moves 16 ms apart walk evenly from 'from' to 'to'. For example, from 1000 to 5,
		// move 10 is at 1000 + (5 - 1000) * 10 / 20 = 502.5. Six more moves, 30 ms apart, stay at
		// 'to', so the release comes after a pause at the target.
		for (int i = 1; i <= 26; i++) {
			idle(i <= 20 ? 16 : 30);
			panel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, from + (to - from) * Math.min(i, 20) / 20, 0));
		}
		panel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, to, 0));
		settle(panel);
	}

	@Test
	public void dragAndBackMoveThePanel() throws Exception {
		tapSong(0);
		SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.slidingUpPanel);
		View nowPlaying = activity.findViewById(R.id.now_playing_container);
		// The content's top when collapsed is the full height minus the visible strip; with a
		// height of 800 and a strip of 68 it would be 732.
		int collapsed = panel.getHeight() - panel.getPanelHeight();
		// Grabs just below the collapsed top and drags almost to the top to expand; the next drag
		// goes back down almost to the bottom.
		drag(panel, collapsed + 10, 5);
		assertTrue(panel.isExpanded());
		drag(panel, 10, panel.getHeight() - 5);
		assertFalse(panel.isExpanded());
		assertEquals(collapsed, nowPlaying.getTop());
		drag(panel, collapsed + 10, 5);
		// Back with the panel expanded must collapse it and not leave the screen.
		activity.onBackPressed();
		settle(panel);
		assertFalse(panel.isExpanded());
		assertEquals(collapsed, nowPlaying.getTop());
		// The library content must show again directly under the action bar, not shifted by the
		// panel.
		View library = activity.findViewById(R.id.frameLayout_content_space);
		int[] location = new int[2];
		library.getLocationInWindow(location);
		assertTrue(library.isShown());
		assertEquals(activity.getSupportActionBar().getHeight(), location[1]);
	}

	@Test
	public void tapOnASongPlaysItAndThePanelShowsIt() throws Exception {
		tapSong(1);
		// Tapping queues the whole three-song list and starts at the tapped song.
		assertEquals(3, player.getQueue().size());
		assertTrue(player.isPlaying());
		// 5 s of clock shows 00:05 played of the 60 s song, and 60 s reads 01:00.
		idle(5000);
		assertEquals("Song 2", text(R.id.now_playing_title));
		assertEquals("Artist 1", text(R.id.now_playing_artist));
		assertEquals("00:05", text(R.id.now_playing_expanded_time_played));
		assertEquals("01:00", text(R.id.now_playing_expanded_song_duration));
		assertEquals(View.VISIBLE, visibility(R.id.now_playing_collapsed_pause));
		assertEquals(View.INVISIBLE, visibility(R.id.now_playing_collapsed_play));
	}

	@Test
	public void panelButtonsControlThePlayer() throws Exception {
		tapSong(0);
		click(R.id.now_playing_collapsed_pause);
		assertEquals(View.VISIBLE, visibility(R.id.now_playing_collapsed_play));
		click(R.id.now_playing_collapsed_play);
		assertTrue(player.isPlaying());
		// Next and prev move the current index from 0 to 1 and back to 0.
		click(R.id.now_playing_collapsed_next);
		assertEquals(1, player.getCurrentIndex());
		click(R.id.now_playing_collapsed_prev);
		assertEquals(0, player.getCurrentIndex());

		SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.slidingUpPanel);
		// Expanding swaps the collapsed buttons for the expanded top controls.
		panel.expandPane();
		settle(panel);
		assertEquals(View.VISIBLE, visibility(R.id.now_playing_expanded_contropl_top));
		assertEquals(View.GONE, visibility(R.id.now_playing_collapsed_control_buttons));
		click(R.id.now_playing_expanded_next);
		assertEquals(1, player.getCurrentIndex());
		click(R.id.now_playing_expanded_prev);
		click(R.id.now_playing_expanded_pause);
		assertEquals(View.VISIBLE, visibility(R.id.now_playing_expanded_play));
		click(R.id.now_playing_expanded_play);
		click(R.id.now_playing_expanded_shuffle);
		assertTrue(player.isShuffle());
		assertEquals(R.drawable.ic_action_playback_schuffle_blue, image(R.id.now_playing_expanded_shuffle));
		// Each click moves repeat on to its next state: the first gives repeat-all (blue repeat),
		// the second repeat-one.
		click(R.id.now_playing_expanded_repeat_all);
		assertEquals(R.drawable.ic_action_playback_repeat_blue, image(R.id.now_playing_expanded_repeat_all));
		click(R.id.now_playing_expanded_repeat_all);
		assertEquals(R.drawable.ic_action_playback_repeat_1_blue, image(R.id.now_playing_expanded_repeat_all));

		// The seek is sent on stop-tracking. Progress 500 must land at 30 000 ms of the 60 000 ms
		// song (within 100 ms), which puts a full song at 1000 on the bar.
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.now_playing_expanded_progress);
		seekBar.setProgress(500);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle(0);
		assertEquals(30000, player.getPosition(), 100);

		ViewPager covers = (ViewPager) activity.findViewById(R.id.viewPager_now_playing);
		Object song = player.getCurrentSong();
		// Dragging the covers left by 70% of their width turns to the next cover, which must move
		// the player one past the song that was playing.
		covers.beginFakeDrag();
		covers.fakeDragBy(-0.7f * covers.getWidth());
		covers.endFakeDrag();
		idle(0);
		assertEquals(player.getQueue().indexOf(song) + 1, player.getCurrentIndex());

		activity.onBackPressed();
		settle(panel);
		assertEquals(View.VISIBLE, visibility(R.id.now_playing_collapsed_control_buttons));
		assertEquals(View.GONE, visibility(R.id.now_playing_expanded_contropl_top));
	}

	/**
	 * Opens the collapsed bar's options menu for the current song and clicks the row at the given
	 * position, using the position as the row id too. It returns the menu dialog so a caller can
	 * tell it apart from any dialog the item opens.
	 */
	private Dialog menu(int position) {
		click(R.id.now_playing_collapsed_playlist_options);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView items = (ListView) dialog.findViewById(CommonIds.dialogList);
		items.performItemClick(null, position, position);
		idle(0);
		return dialog;
	}

	@Test
	public void coversFollowThePlayingSongAfterPlayNext() throws Exception {
		tapSong(1);
		// After item 0 the cover pager must stay on the playing song's page, 1.
		menu(0);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager_now_playing)).getCurrentItem());
	}

	@Test
	public void swipeAfterTheQueueWrapsPlaysTheNextSong() throws Exception {
		// Starts at the last song, index 2, and turns repeat-all on. 61 s of clock runs past its
		// 60 s end, so the queue wraps to index 0.
		tapSong(2);
		SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.slidingUpPanel);
		panel.expandPane();
		settle(panel);
		click(R.id.now_playing_expanded_repeat_all);
		idle(61000);
		assertEquals(0, player.getCurrentIndex());
		ViewPager covers = (ViewPager) activity.findViewById(R.id.viewPager_now_playing);
		covers.beginFakeDrag();
		covers.fakeDragBy(-0.7f * covers.getWidth());
		covers.endFakeDrag();
		idle(0);
		// A swipe from the wrapped position must play index 1.
		assertEquals(1, player.getCurrentIndex());
	}

	@Test
	public void overflowMenuActsOnTheCurrentSong() throws Exception {
		tapSong(0);
		// Held by reference so that assertSame can find this very object where the menu items put
		// it.
		LocalSong song = (LocalSong) player.getCurrentSong();
		menu(0);
		// Item 0 puts the song right after the current one, at index 1. Item 1 then adds it at the
		// end, at index 4 of what is by then a five-song queue.
		assertSame(song, player.getQueue().get(1));
		menu(1);
		assertSame(song, player.getQueue().get(4));
		Dialog menu = menu(2);
		// Item 2 opens another dialog, so the latest dialog is no longer the menu.
		assertNotSame(menu, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		menu(3);
		// Items 3 and 4 open the album and artist screens, with the song's ids in the album.id and
		// artist.id extras.
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumViewActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(song.getAlbumId(), album.getLongExtra("album.id", -1));
		menu(4);
		Intent artist = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArtistViewActivity.class.getName(), artist.getComponent().getClassName());
		assertEquals(song.getArtistId(), artist.getLongExtra("artist.id", -1));
	}

	@Test
	public void timesAreMinutesAndSecondsOfTheTrackInAnyTimeZone() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// A zone whose offset includes half an hour: if these times were formatted as clock times
		// in the default zone, they would be off by 30 minutes.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			// A 65-minute track (3 900 000 ms) checks that minutes run past 59 and do not roll
			// into hours.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3900000, 0));
			// A fresh activity, built after the zone and the media info change, is the one tapSong
			// drives.
			activity = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup().get();
			tapSong(0);
			idle(5000);
			assertEquals("00:05", text(R.id.now_playing_expanded_time_played));
			assertEquals("65:00", text(R.id.now_playing_expanded_song_duration));
		} finally {
			// Restores the zone even when an assertion fails, because the default zone is shared
			// with later tests in the same JVM.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void thePlaylistButtonShowsAndHidesTheQueue() throws Exception {
		tapSong(0);
		// Each click toggles the queue dialog, checked for two full rounds.
		click(R.id.now_playing_collapsed_show_playlist);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(R.id.now_playing_collapsed_show_playlist);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(R.id.now_playing_collapsed_show_playlist);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(R.id.now_playing_collapsed_show_playlist);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shuffleTappedBeforeTheServiceConnectsDoesNothing() {
		// Saves a last played position and makes the service unbindable, so the new screen starts
		// without a service connection.
		MusicHelper.saveLastPlayedPosition(activity, 0);
		shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, MusicPlayerService.class));
		MusicPlayerMainActivity screen = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup().get();
		shadowOf(screen).clickMenuItem(R.id.action_shuffle);
		// player is the instance from setUp; shuffle must stay off.
		assertFalse(player.isShuffle());
	}

	@Test
	public void leavingTheAppWhilePlayingPutsThePlayerInTheForeground() throws Exception {
		ActivityController<MusicPlayerMainActivity> screen = Robolectric.buildActivity(MusicPlayerMainActivity.class).setup();
		// The player is playing when the screen is left, which is the case that must move the
		// service to the foreground.
		player.playAll();
		// As a newer platform reports it once Home is pressed: only the app's own task, and its process no longer in front.
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = screen.get().getComponentName();
		shadowOf(manager).setTasks(Collections.singletonList(task));
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(manager).setProcesses(Collections.singletonList(process));
		// Pausing and stopping the screen is leaving the app; the service must then post its
		// foreground notification with id 101.
		screen.pause().stop();
		assertEquals(101, shadowOf(TestLibrary.service).getLastForegroundNotificationId());
	}
}
