/*
 * Exposes a SQLite database with three tables (song, artistArt, albumArt) through the
 * ContentProvider interface. onCreate builds the static URIs and the matcher, then opens the
 * database in internal or external storage. While opening, it fills the static statement lists
 * that MusicDatabaseHelper.onCreate runs when the file is first created. query, insert, update,
 * delete and bulkInsert map the matched URI code to a table name and notify observers of that URI
 * after writing. A query on the transaction URI begins, commits or rolls back a transaction on the
 * shared writable database instead of returning rows.
 */
package com.dradatro.android.music.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dradatro.android.common.util.StorageUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This provider is used to store and manipulate song information and artist / album art uris
 */
public class MusicContentProvider extends ContentProvider {

	/**
	 * Prefixed to every path in onCreate, both when building the public URIs and when registering
	 * them with the matcher, so a URI matches only under this authority.
	 */
	private static final String AUTHORITY = "com.dradatro.android.music.contentprovider.SQLite";

	/**
	 * Static and assigned only in onCreate, so they stay null until the provider has been created;
	 * MusicDataAccess and the task classes read them directly.
	 */
	public static Uri songUri;
	public static Uri artistArtUri;
	public static Uri albumArtUri;
	public static Uri reOpenUri;
	public static Uri transactionUri;
	public static Uri rawUri;

	/**
	 * Null means no open database; every public data method checks it first and returns its
	 * default result instead of touching the database.
	 */
	private MusicDatabaseHelper dbHelper;

	/**
	 * Read by MusicDatabaseHelper.onCreate; openDatabase fills them before building the helper, so
	 * they hold statements by the time getWritableDatabase creates the file.
	 */
	static List<String> tableStatements = new LinkedList<String>();
	static List<String> indexStatements = new LinkedList<String>();
	static List<String> extraStatements = new LinkedList<String>();

	/**
	 * Codes returned by uriMatcher.match; an unregistered URI yields UriMatcher.NO_MATCH and falls
	 * to the default or unmatched path of each switch.
	 */
	private static final int TABLE_SONG = 1;
	private static final int TABLE_ARTIST_ART = 2;
	private static final int TABLE_ALBUM_ART = 3;
	private static final int TABLE_REOPEN = 5;
	private static final int TABLE_TRANSACTION = 6;
	private static final int TABLE_RAW = 7;

	/**
	 * Shared by all instances and filled in onCreate; until then every URI is unmatched.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Acts only when no helper exists, and returns true in that case without reopening. It chooses
	 * the storage location, then forces the open at once so that a failure is reported here as
	 * false rather than on the first query.
	 */
	private boolean openDatabase(boolean useInternalStorage) {
		boolean returnValue = true;
		if (this.dbHelper == null) {
			this.closeDatabase();

			tableStatements.addAll(this.createTableStatements());
			indexStatements.addAll(this.createIndexStatements());
			extraStatements.addAll(this.createExtraStatements());

			// External storage is used only when the caller does not ask for internal storage and
			// external storage is available; otherwise the helper gets a null directory.
			if (!useInternalStorage && StorageUtil.isExternalStorageAvailable()) {
				String databaseDirectory = StorageUtil.getDataDirectory(this.getContext());
				// If no data directory is returned, the null is passed on and the helper falls
				// back to its default file name.
				if (databaseDirectory != null) {
					StorageUtil.deleteOrCreate(databaseDirectory);
				}
				this.dbHelper = new MusicDatabaseHelper(this, this.getContext(), databaseDirectory);
			} else {
				this.dbHelper = new MusicDatabaseHelper(this, this.getContext(), null);
			}

			try {
				// getWritableDatabase opens or creates the file; on creation it runs
				// MusicDatabaseHelper.onCreate with the statement lists filled above.
				returnValue = this.dbHelper.getWritableDatabase() != null;
			} catch (SQLiteException ex) {
				Log.d("MusicContentProvider", "openDatabaseFile - catch", ex);
				returnValue = false;
			}
		}

		return returnValue;

	}

	/**
	 * Closes both the database and the helper and clears the field, so that the next openDatabase
	 * builds a fresh helper.
	 */
	private void closeDatabase() {
		if (this.dbHelper != null) {
			this.dbHelper.getWritableDatabase().close();
			this.dbHelper.close();
			this.dbHelper = null;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		// Stays -1 when the database is not open or the URI matches no table; an unmatched URI
		// still logs and notifies.
		int returnValue = -1;

		if (this.dbHelper != null) {
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();

			long start = System.currentTimeMillis();
			switch (uriMatcher.match(uri)) {
				case TABLE_SONG:
					returnValue = database.delete("song", selection, selectionArgs);
					break;
				case TABLE_ARTIST_ART:
					returnValue = database.delete("artistArt", selection, selectionArgs);
					break;
				case TABLE_ALBUM_ART:
					returnValue = database.delete("albumArt", selection, selectionArgs);
					break;
				default:

			}
			long end = System.currentTimeMillis();
			Log.d("MusicContentProvider", "delete, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - start));

			// Observers registered on this URI with descendants, as MusicDataAccess does, are told
			// that rows changed.
			this.getContext().getContentResolver().notifyChange(uri, null);
		}

		return returnValue;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the table path name of a matched table URI, and null for every other URI.
		String returnValue = null;

		switch (uriMatcher.match(uri)) {
			case TABLE_SONG:
				returnValue = "songTable";
				break;
			case TABLE_ARTIST_ART:
				returnValue = "artistArtTable";
				break;
			case TABLE_ALBUM_ART:
				returnValue = "albumArtTable";
				break;
		}

		return returnValue;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// On success the returned Uri's text is the new row id, for example "42". A failed insert
		// or an unmatched URI gives "-1". When the database is not open or values are null, the
		// Uri holds a message text instead.
		Uri returnValue;
		if (this.dbHelper == null) {
			returnValue = Uri.parse("Open database first!");
		} else if (values == null) {
			returnValue = Uri.parse("no values to insert");
		} else {
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();
			long id = -1L;
			long start = System.currentTimeMillis();

			switch (uriMatcher.match(uri)) {
				case TABLE_SONG:
					id = database.insert("song", null, values);
					break;
				case TABLE_ARTIST_ART:
					id = database.insert("artistArt", null, values);
					break;
				case TABLE_ALBUM_ART:
					id = database.insert("albumArt", null, values);
					break;
			}
			long end = System.currentTimeMillis();
			Log.d("MusicContentProvider", "insert, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - start));
			this.getContext().getContentResolver().notifyChange(uri, null);
			returnValue = Uri.parse(String.valueOf(id));
		}

		return returnValue;
	}

	@Override
	public boolean onCreate() {
		// The six URIs are content URIs whose single path segment is the string registered with
		// the matcher below.
		MusicContentProvider.songUri = Uri.parse("content://" + AUTHORITY + "/" + "songTable");
		MusicContentProvider.artistArtUri = Uri.parse("content://" + AUTHORITY + "/" + "artistArtTable");
		MusicContentProvider.albumArtUri = Uri.parse("content://" + AUTHORITY + "/" + "albumArtTable");
		MusicContentProvider.reOpenUri = Uri.parse("content://" + AUTHORITY
				+ "/" + "reOpen");
		MusicContentProvider.transactionUri = Uri.parse("content://" + AUTHORITY
				+ "/" + "transaction");
		MusicContentProvider.rawUri = Uri.parse("content://" + AUTHORITY
				+ "/" + "raw");

		uriMatcher.addURI(AUTHORITY, "songTable", TABLE_SONG);
		uriMatcher.addURI(AUTHORITY, "artistArtTable", TABLE_ARTIST_ART);
		uriMatcher.addURI(AUTHORITY, "albumArtTable", TABLE_ALBUM_ART);
		uriMatcher.addURI(AUTHORITY, "reOpen", TABLE_REOPEN);
		uriMatcher.addURI(AUTHORITY, "transaction", TABLE_TRANSACTION);
		uriMatcher.addURI(AUTHORITY, "raw", TABLE_RAW);

		// Drops any previous helper so that openDatabase, which only acts on a null helper, really
		// opens the database.
		this.closeDatabase();

		// The "data.location" preference is stored as a string: the default "1" selects internal
		// storage, and any other number selects external storage when available. A non-numeric
		// value makes Integer.valueOf throw.
		return this.openDatabase(Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this.getContext()).getString("data.location", String.valueOf(1))) == 1);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor returnValue = null;

		if (this.dbHelper != null) {
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();
			long start = System.currentTimeMillis();

			// With the selection "rawQuery" nothing is queried and the result stays null.
			if (selection != null && selection.equals("rawQuery")) {
				Log.d("MusicContentProvider", "raw: " + selection);
				if (selectionArgs != null && selectionArgs.length > 0) {
				}
			} else {
				switch (uriMatcher.match(uri)) {
					case TABLE_SONG:
						returnValue = database.query("song", projection, selection, selectionArgs, null, null, sortOrder);
						break;
					case TABLE_ARTIST_ART:
						returnValue = database.query("artistArt", projection, selection, selectionArgs, null, null, sortOrder);
						break;
					case TABLE_ALBUM_ART:
						returnValue = database.query("albumArt", projection, selection, selectionArgs, null, null, sortOrder);
						break;
					case TABLE_TRANSACTION:
						// The transaction command is taken from selectionArgs[0], so this URI
						// needs a non-empty selectionArgs; the command is compared ignoring case.
						if ("beginTransaction".equalsIgnoreCase(selectionArgs[0])) {
							database.beginTransaction();
						} else if ("commit".equalsIgnoreCase(selectionArgs[0])) {
							// Commit and rollback act only inside an open transaction; rollback
							// ends it without marking it successful, so the changes made since
							// begin are discarded.
							if (database.inTransaction()) {
								database.setTransactionSuccessful();
								database.endTransaction();
							}
						} else if ("rollbackTransaction".equalsIgnoreCase(selectionArgs[0])) {
							if (database.inTransaction()) {
								database.endTransaction();
							}
						}
						break;
				}
			}
			long end = System.currentTimeMillis();
			Log.d("MusicContentProvider", "qry, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - start));
		}

		return returnValue;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Stays -1 when the database is not open, values are null or the URI matches no table;
		// only the first two cases skip the notification.
		int rowsAffected = -1;

		if (this.dbHelper != null && values != null) {
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();
			long start = System.currentTimeMillis();

			switch (uriMatcher.match(uri)) {
				case TABLE_SONG:
					rowsAffected = database.update("song", values, selection, selectionArgs);
					break;
				case TABLE_ARTIST_ART:
					rowsAffected = database.update("artistArt", values, selection, selectionArgs);
					break;
				case TABLE_ALBUM_ART:
					rowsAffected = database.update("albumArt", values, selection, selectionArgs);
					break;
			}

			long end = System.currentTimeMillis();
			this.getContext().getContentResolver().notifyChange(uri, null);
			Log.d("MusicContentProvider", "update, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - start));
			Log.i("MusicContentProvider", "update: selection: " + selection + ", rowsAffected: " + rowsAffected + ",  values: " + values);
		} else {
			Log.d("MusicContentProvider", "update: dbHelper == null || values == null");
		}

		return rowsAffected;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int n = -1;

		if (this.dbHelper != null && values != null) {
			SQLiteDatabase database = this.dbHelper.getWritableDatabase();
			database.beginTransaction();
			long start = System.currentTimeMillis();

			switch (uriMatcher.match(uri)) {
				case TABLE_SONG:
					n = this.insertAll(values, "song");
					break;
				case TABLE_ARTIST_ART:
					n = this.insertAll(values, "artistArt");
					break;
				case TABLE_ALBUM_ART:
					n = this.insertAll(values, "albumArt");
					break;
				default:
					database.endTransaction();
					throw new IllegalArgumentException("uri does not match");
			}

			if (n > 0) {
				database.setTransactionSuccessful();
			}

			long end = System.currentTimeMillis();
			Log.d("MusicContentProvider", "bulkinsert, uri: " + uriMatcher.match(uri) + ", time needed: " + (end - start));
			database.endTransaction();
			this.getContext().getContentResolver().notifyChange(uri, null);
		}

		return n;
	}

	/**
	 * Counts the rows whose insert did not return -1, skipping null entries. It uses the same
	 * writable database, so its inserts fall inside the transaction opened by bulkInsert.
	 */
	private int insertAll(ContentValues[] allValues, String table) {

		int count = 0;

		SQLiteDatabase database = this.dbHelper.getWritableDatabase();

		for (ContentValues values : allValues) {
			if (values != null) {
				long id = database.insert(table, null, values);

				if (id != -1) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * "if not exists" makes re-running these statements harmless. In song, _id holds the song id,
	 * and firstAdded and lastPlayed hold millisecond times as written by PlayCountWriter.
	 */
	private List<String> createTableStatements() {
		StringBuilder builder;
		List<String> statements = new LinkedList<String>();

		builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append("song").append(" (");
		builder.append("_id").append(" integer primary key, ");
		builder.append("firstAdded").append(" integer,");
		builder.append("lastPlayed").append(" integer,");
		builder.append("playCount").append(" integer").append(")");
		statements.add(builder.toString());

		builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append("artistArt").append(" (");
		builder.append("_id").append(" integer primary key, ");
		builder.append("artist_id").append(" LONG,");
		builder.append("artist_art_uri").append(" TEXT").append(")");

		statements.add(builder.toString());

		builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append("albumArt").append(" (");
		builder.append("_id").append(" integer primary key, ");
		builder.append("album_id").append(" LONG,");
		builder.append("album_art_uri").append(" TEXT").append(")");

		statements.add(builder.toString());

		return statements;
	}

	private List<String> createIndexStatements() {

		List<String> statements = new LinkedList<String>();

		// Each index is on its table's _id column.
		statements.add("create index if not exists idxSongId on song (_id);");
		statements.add("create index if not exists idxArtistArtId on artistArt (_id);");
		statements.add("create index if not exists idxAlbumArtId on albumArt (_id);");

		return statements;
	}

	private List<String> createExtraStatements() {
		// Returns an empty list, so no extra statements run when the database is created.
		List<String> statements = new ArrayList<String>();

		return statements;
	}

}
