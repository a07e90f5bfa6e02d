/*
 * Checks the orderings of the Recent and charts tabs from play data written straight into the
 * app's content provider: Recent sorts by lastPlayed, newest first, and follows an update while it
 * is shown, and the charts tab sorts by playCount, most first, numbering its rows from 1.
 */
package com.dradatro.android.music.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.widget.AbsListView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.MusicPlayerMainActivity;
import com.dradatro.android.music.contentprovider.MusicContentProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentAndChartsTest {

	@Rule
	public final Library library = new Library();

	/**
	 * Inserts a row keyed by the song's media-store id, with the given last-played time and play
	 * count, into the provider's song table.
	 */
	private static void played(Application app, long songId, long lastPlayed, int playCount) {
		ContentValues values = new ContentValues();
		values.put("_id", songId);
		values.put("lastPlayed", lastPlayed);
		values.put("playCount", playCount);
		app.getContentResolver().insert(MusicContentProvider.songUri, values);
	}

	/**
	 * Reads every row's title, joined by single spaces.
	 */
	private static String titles(AbsListView list) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			titles.append(Library.text(list, i, R.id.list_item_song_title)).append(' ');
		}
		return titles.toString().trim();
	}

	@Test
	public void recentIsNewestFirstAndChartsMostPlayedFirst() {
		final Application app = library.app;
		// lastPlayed 3000, 1000, 2000 order Recent as Alpha, Charlie, Bravo; play counts 2, 5, 1
		// order the charts as Bravo, Alpha, Charlie.
		played(app, library.alpha, 3000, 2);
		played(app, library.bravo, 1000, 5);
		played(app, library.charlie, 2000, 1);
		// The data is written before the screen opens, so each tab's first query already sees it.
		MusicPlayerMainActivity main = library.main();

		final AbsListView recent = Library.tab(main, 3);
		assertEquals("Alpha Charlie Bravo", titles(recent));
		ContentValues values = new ContentValues();
		values.put("lastPlayed", 4000);
		// Raising Bravo's lastPlayed to 4000 moves it to the top of the Recent list already on
		// screen; the wait lets the list pick up the change.
		app.getContentResolver().update(MusicContentProvider.songUri, values, "_id=?", new String[] { String.valueOf(library.bravo) });
		Library.waitFor(() -> titles(recent).equals("Bravo Alpha Charlie"));

		AbsListView charts = Library.tab(main, 6);
		assertEquals("Bravo Alpha Charlie", titles(charts));
		// Chart positions start at 1, so Charlie, third, shows "3".
		assertEquals("1", Library.text(charts, 0, R.id.list_item_song_chart_position));
		assertEquals("3", Library.text(charts, 2, R.id.list_item_song_chart_position));
	}
}
