/*
 * Keeps songs, genres and playlists in one SQLite database and answers query, insert, update,
 * delete and openFile for the audio URIs matched below, with rows computed from the audio table
 * for albums and artists.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store (the provider of authority "media", which Robolectric
 * does not have). It keeps the songs, genres and playlists that MediaScanner or a caller inserts
 * in SQLite and answers the audio, album, artist, genre, playlist and search queries of the
 * external volume from those rows. Register it with Robolectric.setupContentProvider.
 */
public class MediaStoreProvider extends ContentProvider
{
	private static final String AUDIO_ROWS = "SELECT a._id AS _id, a._data, a.title, a.artist, a.artist_id, a.album, a.album_id, a.track, a.duration, a.is_music, a.mime_type, a.date_added";
	/**
	 * album_key here is the plain album name, whereas the platform fills it with a collation key
	 * from MediaStore.Audio.keyFor, so sorting or matching on it behaves differently.
	 */
	private static final String ALBUMS = "(SELECT album_id AS _id, album, MIN(artist) AS artist, MIN(artist_id) AS artist_id, COUNT(*) AS numsongs, MAX(album_art) AS album_art, album AS album_key FROM audio GROUP BY album_id)";
	/**
	 * artist_key here is the plain artist name, whereas the platform fills it with a collation key
	 * from MediaStore.Audio.keyFor.
	 */
	private static final String ARTISTS = "(SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks, artist AS artist_key FROM audio GROUP BY artist_id)";

	private static final int MEDIA = 1, MEDIA_ID = 2, ALBUM = 3, ALBUM_ID = 4, ARTIST = 5, ARTIST_ID = 6, ARTIST_ALBUMS = 7, GENRE = 8,
			GENRE_ID = 9, GENRE_MEMBERS = 10, PLAYLIST = 11, PLAYLIST_ID = 12, PLAYLIST_MEMBERS = 13, PLAYLIST_MEMBER_ID = 14, SEARCH = 15, ALBUM_ART = 16;

	/**
	 * Every cursor watches the whole volume, so any change reloads every list.
	 */
	private static final Uri VOLUME = Uri.parse("content://media/external");

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static
	{
		String[] paths = { "audio/media", "audio/media/#", "audio/albums", "audio/albums/#", "audio/artists", "audio/artists/#", "audio/artists/#/albums",
				"audio/genres", "audio/genres/#", "audio/genres/#/members", "audio/playlists", "audio/playlists/#", "audio/playlists/#/members",
				"audio/playlists/#/members/#", "audio/search/fancy/*", "audio/albumart/#" };
		for(int i = 0; i < paths.length; i++)
		{
			// The leading * matches any volume name, so internal and external URIs share the same
			// tables, where the platform keeps the internal and external volumes apart.
			MATCHER.addURI("media", "*/" + paths[i], i + 1);
		}
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate()
	{
		helper = new SQLiteOpenHelper(getContext(), "media_store.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, track INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1, mime_type TEXT, date_added INTEGER, album_art TEXT)");
				db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
				db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY, genre_id INTEGER, audio_id INTEGER)");
				db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT, date_added INTEGER, date_modified INTEGER)");
				db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		List<String> segments = uri.getPathSegments();
		int match = MATCHER.match(uri);
		switch(match)
		{
			case MEDIA:
			case MEDIA_ID:
				builder.setTables("(" + AUDIO_ROWS + " FROM audio a)");
				break;
			case ALBUM:
			case ALBUM_ID:
				builder.setTables(ALBUMS);
				break;
			case ARTIST:
			case ARTIST_ID:
				builder.setTables(ARTISTS);
				break;
			case ARTIST_ALBUMS:
				builder.setTables(ALBUMS);
				builder.appendWhere("artist_id = " + Long.parseLong(segments.get(3)));
				break;
			case GENRE:
			case GENRE_ID:
				builder.setTables("genres");
				break;
			case GENRE_MEMBERS:
				builder.setTables("(" + AUDIO_ROWS + ", a._id AS audio_id, m.genre_id FROM genre_members m JOIN audio a ON a._id = m.audio_id)");
				builder.appendWhere("genre_id = " + Long.parseLong(segments.get(3)));
				break;
			case PLAYLIST:
			case PLAYLIST_ID:
				builder.setTables("playlists");
				break;
			case PLAYLIST_MEMBERS:
			case PLAYLIST_MEMBER_ID:
				builder.setTables("(" + AUDIO_ROWS.replace("a._id AS _id", "m._id AS _id") + ", m.audio_id, m.playlist_id, m.play_order FROM playlist_members m JOIN audio a ON a._id = m.audio_id)");
				builder.appendWhere("playlist_id = " + Long.parseLong(segments.get(3)));
				break;
			case SEARCH:
				return search(uri.getLastPathSegment());
			default:
				throw new IllegalArgumentException("Unknown uri " + uri);
		}
		if(match == MEDIA_ID || match == ALBUM_ID || match == ARTIST_ID || match == GENRE_ID || match == PLAYLIST_ID || match == PLAYLIST_MEMBER_ID)
		{
			builder.appendWhere((match == PLAYLIST_MEMBER_ID ? " AND " : "") + "_id = " + ContentUris.parseId(uri));
		}
		Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), VOLUME);
		return cursor;
	}

	/**
	 * The columns of the media store's search: _id, mime_type ("artist", "album" or the song's
	 * type), artist, album, title; artists first, then albums, then songs.
	 */
	private Cursor search(String query)
	{
		String like = "%" + query + "%";
		String sql = "SELECT _id, mime_type, artist, album, title FROM ("
				+ "SELECT artist_id AS _id, 'artist' AS mime_type, artist, NULL AS album, NULL AS title, 1 AS kind FROM audio WHERE artist LIKE ? GROUP BY artist_id"
				+ " UNION ALL SELECT album_id, 'album', MIN(artist), album, NULL, 2 FROM audio WHERE album LIKE ? GROUP BY album_id"
				+ " UNION ALL SELECT _id, mime_type, artist, album, title, 3 FROM audio WHERE title LIKE ?) ORDER BY kind";
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, new String[] { like, like, like });
		cursor.setNotificationUri(getContext().getContentResolver(), VOLUME);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		List<String> segments = uri.getPathSegments();
		long id;
		switch(MATCHER.match(uri))
		{
			case MEDIA:
				values = new ContentValues(values);
				values.put("artist_id", idOf(db, "artist", values.getAsString("artist"), "artist_id"));
				values.put("album_id", idOf(db, "album", values.getAsString("album"), "album_id"));
				if(!values.containsKey("date_added"))
				{
					values.put("date_added", System.currentTimeMillis() / 1000);
				}
				if(!values.containsKey("album_art"))
				{
					values.put("album_art", coverOf(values.getAsString("_data")));
				}
				id = db.insert("audio", null, values);
				break;
			case GENRE:
				id = db.insert("genres", null, values);
				break;
			case GENRE_MEMBERS:
				values = new ContentValues(values);
				values.put("genre_id", Long.parseLong(segments.get(3)));
				id = db.insert("genre_members", null, values);
				break;
			case PLAYLIST:
				values = new ContentValues(values);
				values.put("date_added", System.currentTimeMillis() / 1000);
				id = db.insert("playlists", null, values);
				break;
			case PLAYLIST_MEMBERS:
				values = new ContentValues(values);
				values.put("playlist_id", Long.parseLong(segments.get(3)));
				id = db.insert("playlist_members", null, values);
				break;
			default:
				throw new IllegalArgumentException("Unknown uri " + uri);
		}
		notifyChange(uri);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	/**
	 * The id that the rows with this name already have in the column, else a new one.
	 */
	private static long idOf(SQLiteDatabase db, String nameColumn, String name, String idColumn)
	{
		Cursor cursor = db.rawQuery("SELECT " + idColumn + " FROM audio WHERE " + nameColumn + " IS ? UNION ALL SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM audio",
				new String[] { name });
		try
		{
			cursor.moveToFirst();
			return cursor.getLong(0);
		}
		finally
		{
			cursor.close();
		}
	}

	/**
	 * The album's picture: a cover.jpg, cover.png or folder.jpg beside the song file, else none.
	 */
	private static String coverOf(String songPath)
	{
		File folder = songPath == null ? null : new File(songPath).getParentFile();
		for(String name : new String[] { "cover.jpg", "cover.png", "folder.jpg" })
		{
			if(folder != null && new File(folder, name).isFile())
			{
				return new File(folder, name).getPath();
			}
		}
		return null;
	}

	/**
	 * Serves content://media/external/audio/albumart/ID, the picture of album ID.
	 */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		if(MATCHER.match(uri) != ALBUM_ART)
		{
			throw new FileNotFoundException(uri.toString());
		}
		// Only a picture file found beside a song by coverOf is served, while the platform can
		// also give album art embedded in the audio file itself.
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(album_art) FROM audio WHERE album_id = ?", new String[] { uri.getLastPathSegment() });
		try
		{
			if(!cursor.moveToFirst() || cursor.isNull(0))
			{
				throw new FileNotFoundException(uri.toString());
			}
			return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
		}
		finally
		{
			cursor.close();
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		List<String> segments = uri.getPathSegments();
		int count;
		switch(MATCHER.match(uri))
		{
			case PLAYLIST:
				count = db.delete("playlists", selection, selectionArgs);
				db.execSQL("DELETE FROM playlist_members WHERE playlist_id NOT IN (SELECT _id FROM playlists)");
				break;
			case PLAYLIST_ID:
				count = db.delete("playlists", "_id = ?", new String[] { segments.get(3) });
				db.delete("playlist_members", "playlist_id = ?", new String[] { segments.get(3) });
				break;
			case PLAYLIST_MEMBERS:
				count = db.delete("playlist_members", where("playlist_id = " + Long.parseLong(segments.get(3)), selection), selectionArgs);
				break;
			case PLAYLIST_MEMBER_ID:
				count = db.delete("playlist_members", "_id = ?", new String[] { segments.get(5) });
				break;
			case MEDIA:
				count = db.delete("audio", selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown uri " + uri);
		}
		notifyChange(uri);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		List<String> segments = uri.getPathSegments();
		int count;
		switch(MATCHER.match(uri))
		{
			case PLAYLIST_MEMBER_ID:
				if("true".equals(uri.getQueryParameter("move")))
				{
					return move(db, Long.parseLong(segments.get(3)), Integer.parseInt(segments.get(5)), values.getAsInteger("play_order"));
				}
				count = db.update("playlist_members", values, "_id = ?", new String[] { segments.get(5) });
				break;
			case PLAYLIST:
				count = db.update("playlists", values, selection, selectionArgs);
				break;
			case PLAYLIST_ID:
				count = db.update("playlists", values, "_id = ?", new String[] { segments.get(3) });
				break;
			case MEDIA:
				count = db.update("audio", values, selection, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown uri " + uri);
		}
		notifyChange(uri);
		return count;
	}

	/**
	 * Moves the member at position from (in play order) to position to and numbers the members
	 * 0, 1, 2... again.
	 */
	private int move(SQLiteDatabase db, long playlistId, int from, int to)
	{
		List<Long> ids = new ArrayList<Long>();
		Cursor cursor = db.rawQuery("SELECT _id FROM playlist_members WHERE playlist_id = ? ORDER BY play_order", new String[] { String.valueOf(playlistId) });
		while(cursor.moveToNext())
		{
			ids.add(cursor.getLong(0));
		}
		cursor.close();
		if(from < 0 || from >= ids.size() || to < 0 || to >= ids.size())
		{
			return 0;
		}
		ids.add(to, ids.remove(from));
		for(int i = 0; i < ids.size(); i++)
		{
			ContentValues order = new ContentValues();
			order.put("play_order", i);
			db.update("playlist_members", order, "_id = ?", new String[] { String.valueOf(ids.get(i)) });
		}
		notifyChange(VOLUME);
		return 1;
	}

	private static String where(String base, String selection)
	{
		return selection == null || selection.isEmpty() ? base : base + " AND (" + selection + ")";
	}

	private void notifyChange(Uri uri)
	{
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public String getType(Uri uri)
	{
		// Every URI gets null here, where the platform's media provider returns a MIME type for
		// these audio URIs.
		return null;
	}
}
