/*
 * Gives the app a single access point to the music provider's data through the ContentResolver.
 * Queries for song id lists are wrapped in AsyncCallback tasks and run through the inherited
 * execute of LockedCallbackRunner, and their result is returned to the caller. Play count
 * increments are handed to an AsyncTask and return at once. Art URI lookups and saves query the
 * provider directly. Observers can be registered on the song and album art URIs.
 */
package com.dradatro.android.music.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.util.Log;

import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.common.contentProvider.LockedCallbackRunner;

import java.util.List;

public class MusicDataAccess extends LockedCallbackRunner {


	/**
	 * Created on the first getInstance call with the application context and reused afterwards.
	 */
	private static MusicDataAccess instance = null;
	final Context context;

	public static MusicDataAccess getInstance(Context context) {

		if (instance == null) {
			instance = new MusicDataAccess(context.getApplicationContext());
		}
		return instance;
	}

	private MusicDataAccess(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerSongObserver(final ContentObserver observer) {
		// Needs the provider to have been created so that songUri is set; true also delivers
		// changes to URIs below songUri.
		this.context.getContentResolver().registerContentObserver(MusicContentProvider.songUri, true, observer);
	}

	public void unregisterSongObserver(final ContentObserver observer) {
		if (observer != null) {
			this.context.getContentResolver().unregisterContentObserver(observer);
		}
	}

	public void registerAlbumArtObserver(final ContentObserver observer) {
		this.context.getContentResolver().registerContentObserver(MusicContentProvider.albumArtUri, true, observer);
	}

	public void unregisterAlbumArtObserver(final ContentObserver observer) {
		if (observer != null) {
			this.context.getContentResolver().unregisterContentObserver(observer);
		}
	}

	// return list of song ids, sorted by last played time
	public List<Long> getLastPlayedSongIds(int maxCount) {

		// The task result is read right after execute returns.
		AsyncCallback<List<Long>> task = new LastPlayedSongsTask(this, maxCount);
		this.execute(task);
		return task.getResult();
	}

	// return list of most played song ids, sorted by play count
	// most played first
	public List<Long> getMostPlayedSongIds(int maxCount) {

		AsyncCallback<List<Long>> task = new MostPlayedSongsTask(this, maxCount);
		this.execute(task);
		return task.getResult();
	}

	// increment play count by 1
	public synchronized void incrementPlayCount(long songId) {
		// Starts the update in the background and returns without waiting for it, so a read made
		// right after this call may not see the new count yet.
		PlayCountUpdateTask task = new PlayCountUpdateTask(this, songId);
		task.execute();
	}

	public String getArtistArtUri(long artistId) {
		String uri = "";

		// The id is a long, so the quoted value is always numeric.
		String selection = "artist_id = '" + artistId + "'";

		Cursor artistArtCursor = this.context.getContentResolver().query(MusicContentProvider.artistArtUri, new String[]{"artist_id", "artist_art_uri"}, selection, null, null);
		// moveToFirst comes before the count check; with no matching row the method returns the
		// empty string.
		artistArtCursor.moveToFirst();

		if (artistArtCursor.getCount() > 0) {
			uri = artistArtCursor.getString(artistArtCursor.getColumnIndex("artist_art_uri"));
		}
		artistArtCursor.close();

		return uri;
	}

	// save album art uri to db if none is stored for this album yet
	public int saveAlbumArtUri(Long albumId, String uri) {
		// Returns 1 when a new row was inserted and -1 when a row for this album already existed;
		// the insert's own result is not checked.
		int ret = -1;

		ContentValues values = new ContentValues();
		values.put("album_id", albumId);
		values.put("album_art_uri", uri);

		String selection = "album_id = '" + albumId + "'";

		Cursor albumArtCursor = this.context.getContentResolver().query(MusicContentProvider.albumArtUri, new String[]{"album_id", "album_art_uri"}, selection, null, null);

		if (albumArtCursor.getCount() == 0) {
			Log.i("Test", "insert album art");
			this.context.getContentResolver().insert(MusicContentProvider.albumArtUri, values);
			ret = 1;
			albumArtCursor.close();
		} else {
			ret = -1;
			albumArtCursor.close();
		}

		return ret;
	}

	public String getAlbumArtUri(long albumId) {
		String uri = "";

		// Looks up the first row for the album; with no row the empty string is returned.
		String selection = "album_id = '" + albumId + "'";

		Cursor albumArtCursor = this.context.getContentResolver().query(MusicContentProvider.albumArtUri, new String[]{"album_id", "album_art_uri"}, selection, null, null);
		albumArtCursor.moveToFirst();

		if (albumArtCursor.getCount() > 0) {
			uri = albumArtCursor.getString(albumArtCursor.getColumnIndex("album_art_uri"));
		}
		albumArtCursor.close();

		return uri;
	}

}
