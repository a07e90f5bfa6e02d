package com.dradatro.android.common.contentProvider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.request.DeleteRequest;
import com.dradatro.android.common.contentProvider.request.InsertRequest;
import com.dradatro.android.common.contentProvider.request.QueryRequest;
import com.dradatro.android.common.contentProvider.request.UpdateRequest;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages an individual SQLite Table.
 * 
 */
public abstract class DatabaseProvider {

	/**
	 * Unregistered URIs match UriMatcher.NO_MATCH, which is -1.
	 */
	private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	private final String authority;

	/**
	 * {@link Context} of the {@link DatabaseProvider}
	 */
	protected Context context;

	/**
	 * Creates an instance of {@link DatabaseProvider}
	 * 
	 * @param context
	 *            Context that this {@link DatabaseProvider} is associated with.
	 */
	public DatabaseProvider(Context context) {
		this.context = context;
		// getAuthority is called during construction, before subclass field initializers run. An
		// override must work from the context alone, and fields it sets can be overwritten by
		// those initializers.
		authority = getAuthority(this.context);
	}

	/* Basic info methods */

	/**
	 * @return name of this database provider
	 */
	public abstract String getName();

	/**
	 * @return version of this database provider
	 */
	public abstract int getCurrentVersion();

	/* Create/upgrade methods */

	/**
	 * @return list of table create statements
	 */
	public abstract List<String> getCreateTableStatements();

	/**
	 * Get create index statements
	 * 
	 * @return index create statements without the create-table statements of
	 *         {@link #getCreateTableStatements()}
	 */
	public abstract List<String> getCreateIndexStatements();

	/**
	 * load initial data in this table.
	 * 
	 * @return insert statements
	 */
	public abstract List<String> getCreateInitialDataStatements();

	/**
	 * Upgrade this table
	 */
	public abstract List<String> onUpgrade(int oldVersion, int newVersion);

	/**
	 * Downgrade this table; returns no statements by default.
	 */
	public List<String> onDownGrade(int oldVersion, int newVersion) {
		// A downgrade runs no statements unless a subclass overrides this.
		return new LinkedList<String>();
	}

	/* Methods */

	/**
	 * Notify the version this database provider depends on
	 * 
	 * @param version
	 *            the version dependency
	 */
	public void notifyDependencies(int version) {
		// do nothing by default
	}

	/* CRUD methods */

	/**
	 * Get Authority
	 * 
	 * @param context
	 *            Context
	 * @return authority containing the package name
	 */
	public abstract String getAuthority(Context context);

	/**
	 * @param code
	 * @return the table name for the code
	 */
	public abstract String getTable(int code);

	/**
	 * @param uri
	 * @return Type resolved from the URI
	 */
	public abstract String getType(Uri uri);

	/**
	 * @param uri
	 * @return code of the uri matcher
	 */
	public int matchesUri(Uri uri) {
		// Codes come only from paths registered with addPath under this provider's authority.
		return uriMatcher.match(uri);
	}

	/**
	 * Adds a Path to the URI Matcher.
	 * 
	 * @param path
	 *            is the segment for the Uri to add.
	 * @param code
	 *            is the code associated with the uri.
	 */
	protected void addPath(String path, int code) {
		// Uses the authority captured in the constructor, not a fresh getAuthority call.
		uriMatcher.addURI(authority, path, code);
	}

	/**
	 * Delete the rows provided
	 * 
	 * @param uri
	 *            uri of the table
	 * @param selection
	 *            where statement or null
	 * @param selectionArgs
	 *            where statement params
	 */
	public DeleteRequest delete(Uri uri, String selection, String[] selectionArgs) {
		DeleteRequest result = new DeleteRequest();
		// The type is used directly as the table name. Subclasses whose types are not table names
		// must override.
		String mType = getType(uri);
		if (mType != null) {
			result.setTable(mType);
		} else {
			throw new IllegalArgumentException("uri does not match");
		}
		result.setWhereArgs(selectionArgs);
		result.setWhere(selection);
		return result;
	}

	/**
	 * Insert a values to the table
	 * 
	 * @param uri
	 *            uri of the table
	 * @param values
	 *            new row to be inserted
	 * @return insert request
	 */
	public InsertRequest insert(Uri uri, ContentValues values) {
		InsertRequest result = new InsertRequest();
		String mType = getType(uri);

		if (mType != null) {
			result.setTable(mType);
		} else {
			throw new IllegalArgumentException("uri does not match");
		}

		// With a null nullColumnHack, an empty ContentValues gives no column to write NULL into.
		result.setNullColumnHack(null);
		result.setValues(values);
		return result;
	}

	/** batch insert; not supported by default */
	public boolean bulkInsert(Uri uri, ContentValues[] values, SQLiteDatabase database) {
		// Rejects every call. Providers that support batch insert must override.
		throw new IllegalArgumentException("uri does not match");
	}

	/**
	 * query the table
	 * 
	 * @param uri
	 *            uri of the table
	 * @param projection
	 *            columns to be returned
	 * @param selection
	 *            columns where clause
	 * @param selectionArgs
	 *            where clause parameters
	 * @param sortOrder
	 *            order by columns
	 * @return query request
	 */
	public QueryRequest query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		QueryRequest result = new QueryRequest();
		String mType = getType(uri);

		if (mType == null) {
			throw new IllegalArgumentException("uri does not match");
		}

		result.setTable(mType);
		result.setProjection(projection);
		result.setSortOrder(sortOrder);
		result.setSelection(selection);
		result.setSelectionArgs(selectionArgs);

		return result;
	}

	/**
	 * update the table
	 * 
	 * @param uri
	 *            of the table
	 * @param values
	 *            new values to be set
	 * @param selection
	 *            statement for the where clause
	 * @param selectionArgs
	 *            parameters for the where statement
	 * @return update request
	 */
	public UpdateRequest update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		UpdateRequest result = new UpdateRequest();
		// A null type means the URI is unknown to this provider. It throws before any value is
		// set.
		String mType = getType(uri);

		if (mType != null) {
			result.setTable(mType);
		} else {
			throw new IllegalArgumentException("uri does not match");
		}

		result.setValues(values);
		result.setWhereArgs(selectionArgs);
		result.setWhere(selection);
		return result;
	}

}
