/*
 * Checks the now-playing queue dialog on the main screen: it lists the player's queue, a tap jumps
 * to a row, dragging a row's handle reorders the queue while the current song stays current, a
 * sideways swipe removes a row, and a queued file outside the library still gets a row. Gestures
 * are synthesized as down, move and up events with the main looper idled afterwards, and the
 * dialog's list is polled until it shows the expected number of rows.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.util.MusicHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingQueueTest {

	@Rule
	public final Library library = new Library();

	/**
	 * Joins the queue's titles with single spaces, so a queue of Bravo, Charlie, Alpha reads
	 * "Bravo Charlie Alpha"; the cast expects every queued item to be a LocalSong.
	 */
	private static String queue(MusicPlayer player) {
		StringBuilder titles = new StringBuilder();
		for (Song song : player.getQueue()) {
			titles.append(((LocalSong) song).getTitle()).append(' ');
		}
		return titles.toString().trim();
	}

	private static void touch(ListView list, float fromX, float fromY, float toX, float toY) {
		// All three events share one down time, with the move 50 ms and the release 100 ms later,
		// so the list sees a single gesture from the first point to the second.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0));
		// Idled so that whatever the list does after the release has run before the test reads the
		// queue.
		Library.idle();
	}

	/** Opens the now-playing queue and returns its list once it shows the rows. */
	private static ListView open(MusicPlayerMainActivity main, int rows) {
		main.findViewById(R.id.now_playing_collapsed_show_playlist).performClick();
		Library.idle();
		// The queue is shown as a fragment tagged "dialog"; its rows are laid out later, so the
		// list is polled until it has the expected number of children.
		NowPlayingPlaylistFragment fragment = (NowPlayingPlaylistFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
		final ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		Library.waitFor(() -> list.getChildCount() == rows);
		return list;
	}

	@Test
	public void showsTheQueueTapPlaysDragMovesFlingRemoves() {
		Application app = library.app;
		MusicPlayerMainActivity main = library.main();
		MusicPlayer player = MusicPlayer.getInstance(app);
		// The queue is Alpha, Bravo, Charlie with Alpha current.
		player.play(Arrays.asList(MusicHelper.getSongById(app, library.alpha), MusicHelper.getSongById(app, library.bravo),
				MusicHelper.getSongById(app, library.charlie)), 0);
		final ListView list = open(main, 3);
		assertEquals("Bravo", Library.text(list, 1, R.id.list_item_song_title));

		// Tapping the third row makes Charlie current, at index 2.
		Library.click(list, 2);
		assertEquals(2, player.getCurrentIndex());

		// The drag starts at the centre of the first row's handle, translated into the list's
		// coordinates so the touch events land on it.
		View handle = list.getChildAt(0).findViewById(R.id.list_item_song_playlist_drag_button);
		Rect from = new Rect();
		handle.getDrawingRect(from);
		list.offsetDescendantRectToMyCoords(handle, from);
		View target = list.getChildAt(2);
		// Dropping at the third row's vertical middle moves Alpha from index 0 to 2: [Alpha,
		// Bravo, Charlie] becomes [Bravo, Charlie, Alpha], and Charlie, still current, moves from
		// index 2 to 1.
		touch(list, from.centerX(), from.centerY(), from.centerX(), (target.getTop() + target.getBottom()) / 2f);
		assertEquals("Bravo Charlie Alpha", queue(player));
		assertEquals(1, player.getCurrentIndex());

		float y = (list.getChildAt(0).getTop() + list.getChildAt(0).getBottom()) / 2f;
		// A horizontal swipe from 20% to 90% of the width along the first row's middle removes
		// that row, Bravo.
		touch(list, list.getWidth() * 0.2f, y, list.getWidth() * 0.9f, y);
		assertEquals("Charlie Alpha", queue(player));
	}

	@Test
	public void showsAQueuedItemThatIsNoLibrarySong() throws Exception {
		MusicPlayerMainActivity main = library.main();
		// The second item is a plain Song for a file the media store does not list.
		MusicPlayer.getInstance(library.app).play(Arrays.asList(MusicHelper.getSongById(library.app, library.alpha), new Song(library.file("stream.mp3"))), 0);
		ListView list = open(main, 2);
		assertEquals("Alpha", Library.text(list, 0, R.id.list_item_song_title));
		// Such an item gets a row with an empty title rather than being skipped.
		assertEquals("", Library.text(list, 1, R.id.list_item_song_title));
	}
}
