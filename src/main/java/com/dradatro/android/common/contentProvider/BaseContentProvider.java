/*
 * Serves one SQLite database shared by several table modules, each a DatabaseProvider. onCreate
 * asks the subclass for the modules and builds the open helper. Each CRUD call finds the first
 * module whose matcher accepts the URI, lets it turn the arguments into a request, runs that
 * request and, for writes, notifies observers. Schema creation and version changes are delegated
 * to every module in list order.
 */
package com.dradatro.android.common.contentProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.request.DeleteRequest;
import com.dradatro.android.common.contentProvider.request.InsertRequest;
import com.dradatro.android.common.contentProvider.request.QueryRequest;
import com.dradatro.android.common.contentProvider.request.UpdateRequest;

import java.util.List;

/**
 * Abstract base for content providers. It keeps the tables of its {@link DatabaseProvider} modules
 * in one SQLite database and hands each request to the module whose URIs match it.
 */
public abstract class BaseContentProvider extends ContentProvider {

	/**
	 * Static, so every instance of any subclass shares the list most recently set by onCreate.
	 */
	private static List<DatabaseProvider> providers = null;

	private SQLiteOpenHelper helper;

	/**
	 * @return the modules whose tables this provider holds
	 */
	protected abstract List<DatabaseProvider> createProviders(Context context);

	@Override
	public boolean onCreate() {
		providers = createProviders(getContext());
		// The database version is the highest module version, at least 1; for modules at versions
		// 1 and 3 the file is created or upgraded to 3.
		int version = 1;
		for (DatabaseProvider provider : providers) {
			version = Math.max(version, provider.getCurrentVersion());
		}
		// Opening is lazy: the file is created or upgraded on the first getReadableDatabase or
		// getWritableDatabase call in a CRUD method, not here.
		helper = new SQLiteOpenHelper(getContext(), "dradatroCommon.db", null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// For a new file, each module's tables, then its indexes, then its initial data
				// run before the next module starts.
				for (DatabaseProvider provider : providers) {
					execute(db, provider.getCreateTableStatements());
					execute(db, provider.getCreateIndexStatements());
					execute(db, provider.getCreateInitialDataStatements());
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				for (DatabaseProvider provider : providers) {
					execute(db, provider.onUpgrade(oldVersion, newVersion));
				}
			}

			@Override
			public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				for (DatabaseProvider provider : providers) {
					execute(db, provider.onDownGrade(oldVersion, newVersion));
				}
			}
		};
		return true;
	}

	private static void execute(SQLiteDatabase db, List<String> statements) {
		for (String statement : statements) {
			db.execSQL(statement);
		}
	}

	private DatabaseProvider providerFor(Uri uri) {
		for (DatabaseProvider provider : providers) {
			// First match wins, so module order decides which module handles a URI that two
			// modules accept; no match throws.
			if (provider.matchesUri(uri) != UriMatcher.NO_MATCH) {
				return provider;
			}
		}
		throw new IllegalArgumentException("uri does not match");
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public String getType(Uri uri) {
		return providerFor(uri).getType(uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		QueryRequest request = providerFor(uri).query(uri, projection, selection, selectionArgs, sortOrder);
		Cursor cursor = helper.getReadableDatabase().query(request.getTable(), request.getProjection(), request.getSelection(),
				request.getSelectionArgs(), null, null, request.getSortOrder());
		// Ties the cursor to the request URI so the notifyChange calls below make its observers
		// reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		InsertRequest request = providerFor(uri).insert(uri, values);
		long id = helper.getWritableDatabase().insert(request.getTable(), request.getNullColumnHack(), request.getValues());
		// SQLiteDatabase.insert returns -1 on failure; the caller then gets null and no change is
		// broadcast.
		if (id < 0) {
			return null;
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		UpdateRequest request = providerFor(uri).update(uri, values, selection, selectionArgs);
		int count = helper.getWritableDatabase().update(request.getTable(), request.getValues(), request.getWhere(), request.getWhereArgs());
		// Observers are notified even when no rows changed.
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		DeleteRequest request = providerFor(uri).delete(uri, selection, selectionArgs);
		int count = helper.getWritableDatabase().delete(request.getTable(), request.getWhere(), request.getWhereArgs());
		notifyChange(uri);
		return count;
	}
}
