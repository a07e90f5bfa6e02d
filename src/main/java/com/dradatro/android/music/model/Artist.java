package com.dradatro.android.music.model;

import android.database.Cursor;
import android.provider.MediaStore.Audio.Artists;

/**
 * One artist row of the media library.
 */
public class Artist {

	public String name;
	public int songCount;
	public int albumCount;

	/**
	 * Reads the row by column name (artist, number_of_tracks, number_of_albums).
	 */
	public static Artist fromCursor(Cursor cursor) {
		Artist artist = new Artist();
		// Each column is required. A missing one throws IllegalArgumentException. No artist id is
		// read.
		artist.name = cursor.getString(cursor.getColumnIndexOrThrow(Artists.ARTIST));
		artist.songCount = cursor.getInt(cursor.getColumnIndexOrThrow(Artists.NUMBER_OF_TRACKS));
		artist.albumCount = cursor.getInt(cursor.getColumnIndexOrThrow(Artists.NUMBER_OF_ALBUMS));
		return artist;
	}
}
