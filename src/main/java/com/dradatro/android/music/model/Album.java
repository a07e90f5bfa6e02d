package com.dradatro.android.music.model;

import android.database.Cursor;
import android.provider.MediaStore.Audio.Albums;
import android.text.TextUtils;

/**
 * One album row of the media library.
 */
public class Album {

	public long id;
	public String title;
	public String artist;
	public int songCount;
	private String albumArt;

	/**
	 * Reads the row by column name, so any projection holding _id, album, artist, numsongs and
	 * (optionally) album_art works.
	 */
	public static Album fromCursor(Cursor cursor) {
		Album album = new Album();
		// getColumnIndexOrThrow throws IllegalArgumentException when a required column is missing
		// from the projection.
		album.id = cursor.getLong(cursor.getColumnIndexOrThrow(Albums._ID));
		album.title = cursor.getString(cursor.getColumnIndexOrThrow(Albums.ALBUM));
		album.artist = cursor.getString(cursor.getColumnIndexOrThrow(Albums.ARTIST));
		album.songCount = cursor.getInt(cursor.getColumnIndexOrThrow(Albums.NUMBER_OF_SONGS));
		// Album art is optional. A missing column gives -1, so albumArt stays null.
		int art = cursor.getColumnIndex(Albums.ALBUM_ART);
		album.albumArt = art == -1 ? null : cursor.getString(art);
		return album;
	}

	public boolean hasAlbumArt() {
		// Both null and empty art count as no art.
		return !TextUtils.isEmpty(albumArt);
	}
}
