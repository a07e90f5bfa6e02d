package com.dradatro.android.music;

import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.Albums;
import android.provider.MediaStore.Audio.Artists;
import android.provider.MediaStore.Audio.Genres;

/**
 * Projection arrays for MediaStore queries. SONG_COLUMNS and AUDIO_ID_COLUMNS share column order,
 * and AUDIO_ID_COLUMNS aliases the member's audio id as _id. That way one reader can index rows
 * from either projection, and cursor adapters find the _id column they need.
 */
public interface MediaStoreColumns
{
	/**
	 * Array of column names needed to retrieve data about an album.
	 */
	String[] ALBUM_COLUMNS  = { Albums._ID, Albums.ALBUM, Albums.ARTIST, Albums.NUMBER_OF_SONGS, Albums.ALBUM_ART };
	
	/**
	 * Array of column names needed to retrieve only the album art path.
	 */
	String[] ALBUM_ART_COLUMNS = { Albums.ALBUM_ART };
	
	/**
	 * Array of column names needed to retrieve data about an artist.
	 */
	String[] ARTIST_COLUMNS = { Artists._ID, Artists.ARTIST, Artists.NUMBER_OF_ALBUMS, Artists.NUMBER_OF_TRACKS };

	/**
	 * Array of column names needed to retrieve data about a genre/playlist.
	 */
	String[] NAME_COLUMNS = { MediaStore.MediaColumns._ID, Genres.NAME };

	/**
	 * Array of column names needed to retrieve data about a song.
	 */
	String[] AUDIO_ID_COLUMNS = { Genres.Members.AUDIO_ID + " as " + MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, Audio.AudioColumns.ALBUM_ID, Audio.AudioColumns.ALBUM, Audio.AudioColumns.ARTIST_ID, Audio.AudioColumns.ARTIST, Audio.AudioColumns.IS_MUSIC, Audio.AudioColumns.TRACK, Audio.AudioColumns.DATA };

	/**
	 * Array of column names needed to retrieve data about a song.
	 */
	String[] SONG_COLUMNS = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, Audio.AudioColumns.ALBUM_ID, Audio.AudioColumns.ALBUM, Audio.AudioColumns.ARTIST_ID, Audio.AudioColumns.ARTIST, Audio.AudioColumns.IS_MUSIC, Audio.AudioColumns.TRACK, Audio.AudioColumns.DATA };

	/**
	 * Same columns in the same order as NAME_COLUMNS.
	 */
	String[] GENRE_COLUMNS = { MediaStore.MediaColumns._ID, Genres.NAME };
}
