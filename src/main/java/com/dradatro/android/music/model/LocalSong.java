/*
 * An immutable song record built from a media store row, with the file path passed to Song. getId
 * and getSongId both return the media store id.
 */
package com.dradatro.android.music.model;

import android.database.Cursor;

/**
 * A song of the device's library: its MediaStore row and the file that plays.
 */
public class LocalSong extends Song {

	private final long id;
	private final String title;
	private final String artist;
	private final long artistId;
	private final String album;
	private final long albumId;

	public LocalSong(long id, String title, String artist, long artistId, String album, long albumId, String path) {
		super(path);
		this.id = id;
		this.title = title;
		this.artist = artist;
		this.artistId = artistId;
		this.album = album;
		this.albumId = albumId;
	}

	/**
	 * Reads a row of MediaStoreColumns.SONG_COLUMNS or AUDIO_ID_COLUMNS by position.
	 */
	public static LocalSong fromCursor(Cursor cursor) {
		// The projection must keep this layout: 0 id, 1 title, 2 album id, 3 album, 4 artist id, 5
		// artist, 8 path. Positions 6 and 7 are not read.
		return new LocalSong(cursor.getLong(0), cursor.getString(1), cursor.getString(5), cursor.getLong(4), cursor.getString(3), cursor.getLong(2), cursor.getString(8));
	}

	public long getId() {
		return id;
	}

	public long getSongId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public long getArtistId() {
		return artistId;
	}

	public String getAlbum() {
		return album;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getAlbumArtUri() {
		return "content://media/external/audio/albumart/" + albumId;
	}
}
