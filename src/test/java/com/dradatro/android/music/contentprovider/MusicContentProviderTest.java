/*
 * Exercises the app's content provider through a content resolver. It inserts, updates and queries
 * song rows, and runs transactions named in the selection arguments. Rankings and album art are
 * read through the data-access singleton, which sits over the same data. Each test registers a new
 * provider first.
 */
package com.dradatro.android.music.contentprovider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicContentProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Before
	public void createProvider() {
		Robolectric.setupContentProvider(MusicContentProvider.class, "com.dradatro.android.music.contentprovider.SQLite");
	}

	/**
	 * Inserts a row and returns the resulting Uri as text; for this provider that text is just the
	 * new row id, such as "7".
	 */
	private String insertSong(long id, long lastPlayed, int playCount) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("lastPlayed", lastPlayed);
		values.put("playCount", playCount);
		return resolver.insert(MusicContentProvider.songUri, values).toString();
	}

	private int count() {
		Cursor cursor = resolver.query(MusicContentProvider.songUri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void insertUpdateQueryAndRankings() {
		// Row 7 starts with the fewest plays. Raising it to 9 makes it the most played, while its
		// last played time, 100, is still the oldest.
		assertEquals("7", insertSong(7, 100, 1));
		insertSong(8, 300, 5);
		insertSong(9, 200, 3);
		ContentValues values = new ContentValues();
		values.put("playCount", 9);
		assertEquals(1, resolver.update(MusicContentProvider.songUri, values, "_id=?", new String[] { "7" }));

		MusicDataAccess dataAccess = MusicDataAccess.getInstance(RuntimeEnvironment.getApplication());
		// Last played orders by lastPlayed, highest first (300, 200, 100), and most played by
		// playCount (9, 5, 3). The argument caps the length of the list.
		assertEquals(Arrays.asList(8L, 9L, 7L), dataAccess.getLastPlayedSongIds(10));
		assertEquals(Arrays.asList(7L, 8L, 9L), dataAccess.getMostPlayedSongIds(10));
		assertEquals(Arrays.asList(7L, 8L), dataAccess.getMostPlayedSongIds(2));
	}

	@Test
	public void transactionCommitsOrRollsBack() {
		// The action to take goes in the selection arguments of a query on the transaction Uri.
		resolver.query(MusicContentProvider.transactionUri, null, null, new String[] { "beginTransaction" }, null);
		insertSong(1, 1, 1);
		resolver.query(MusicContentProvider.transactionUri, null, null, new String[] { "rollbackTransaction" }, null);
		assertEquals(0, count());

		resolver.query(MusicContentProvider.transactionUri, null, null, new String[] { "beginTransaction" }, null);
		insertSong(1, 1, 1);
		resolver.query(MusicContentProvider.transactionUri, null, null, new String[] { "commit" }, null);
		assertEquals(1, count());
	}

	@Test
	public void albumArtIsSavedOnce() {
		MusicDataAccess dataAccess = MusicDataAccess.getInstance(RuntimeEnvironment.getApplication());
		// Saving returns 1 the first time and -1 for an album that already has a uri, which keeps
		// the first value. An album with nothing saved gives an empty string.
		assertEquals(1, dataAccess.saveAlbumArtUri(3L, "content://media/external/audio/albumart/3"));
		assertEquals(-1, dataAccess.saveAlbumArtUri(3L, "other"));
		assertEquals("content://media/external/audio/albumart/3", dataAccess.getAlbumArtUri(3));
		assertEquals("", dataAccess.getAlbumArtUri(4));
	}
}
