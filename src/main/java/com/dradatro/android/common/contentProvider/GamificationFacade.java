/*
 * Defines the gamification module: the tables gamification and gamificationStateValues, reached
 * through the paths gamification and gamificationValues under a package-based authority. The
 * constructor builds the public content URIs and registers both paths with the inherited URI
 * matcher. Every CRUD method maps the matched code to a table name and copies the caller's
 * arguments into a request for BaseContentProvider to run. Unknown URIs throw
 * IllegalArgumentException from the CRUD methods and getType, while getTable returns null.
 */
package com.dradatro.android.common.contentProvider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.request.DeleteRequest;
import com.dradatro.android.common.contentProvider.request.InsertRequest;
import com.dradatro.android.common.contentProvider.request.QueryRequest;
import com.dradatro.android.common.contentProvider.request.UpdateRequest;

import java.util.LinkedList;
import java.util.List;

/**
 * Manages the gamification tables
 *
 */
public class GamificationFacade extends DatabaseProvider {

	/** The content URI for the gamification table */
	public static Uri CONTENT_URI_GAMIFICATION = null;

	/** The content URI for the gamification values */
	public static Uri CONTENT_URI_GAMIFICATION_VALUES = null;

	/** The path for the gamification table */
	public static final String PATH_GAMIFICATION = "gamification";

	/** The path for the gamification values */
	public static final String PATH_GAMIFICATION_VALUES = "gamificationValues";

	/** The request code for the gamification table */
	public static final int CODE_GAMIFICATION = 1;

	/** The request code for the gamification values */
	public static final int CODE_GAMIFICATION_VALUES = 2;

	private static String authority;
	private boolean initialized = false;

	/**
	 * Creates an instance of {@link GamificationFacade}
	 *
	 * @param context
	 *            Context that this {@link GamificationFacade} is associated with.
	 */
	public GamificationFacade(Context context) {
		// The super constructor already calls getAuthority, before this class's field initializers
		// run; the initializer then resets initialized to false, so the calls below compute the
		// same string again.
		super(context);

		// set content uris
		CONTENT_URI_GAMIFICATION = Uri.parse("content://" + getAuthority(context) + "/" + PATH_GAMIFICATION);
		CONTENT_URI_GAMIFICATION_VALUES = Uri.parse("content://" + getAuthority(context) + "/" + PATH_GAMIFICATION_VALUES);

		// add uris
		addPath(PATH_GAMIFICATION, CODE_GAMIFICATION);
		addPath(PATH_GAMIFICATION_VALUES, CODE_GAMIFICATION_VALUES);

	}

	@Override
	public String getName() {
		return "GamificationFacade";
	}

	@Override
	public int getCurrentVersion() {
		// BaseContentProvider takes the highest version of all modules as the database version.
		return 1;
	}

	@Override
	public List<String> getCreateTableStatements() {
		List<String> result = new LinkedList<String>();
		// Each statement uses if not exists, so running the list again on an existing database
		// leaves existing tables untouched.
		result.add("create table if not exists gamification (_ID integer primary key autoincrement, " + "badgeId text, "
				+ "gamificationType integer, " + "appBranch text, " + "appFeatureSet text, " + "appPlatform text, "
				+ "awardedReached integer default 0, " + "awardedUrl text, " + "categoryName text, " + "contentKey text, "
				+ "contentName text, " + "currentState text, " + "entityId integer, " + "entityType text, " + "fulfilled integer, "
				+ "fulfilledDescription text, " + "fulfilledPercentage real, " + "groupName text, " + "groupPriority integer, "
				+ "groupType text, " + "hiddenReached integer default 0, " + "latestContentKey text, "
				+ "nonFulfilledDescription text, " + "relatedResourceId integer, " + "relatedResourceType text, "
				+ "resourceId integer, " + "resourceTimeStamp integer, " + "resourceType text, " + "resourceVersion integer, "
				+ "resourceVersionCreated integer, " + "secretReached integer default 0, " + "secretUrl text, "
				+ "sortOrder integer, " + "subscriptionType text, " + "title text, " + "userId long, "
				+ "visibleReached integer default 0, " + "visibleUrl text, " + "isNew integer default 0);");
		result.add("create table if not exists gamificationStateValues (_ID integer primary key autoincrement, "
				+ "badgeRowId text, " + "stateType text, " + "stateValue integer);");
		return result;
	}

	@Override
	public List<String> getCreateIndexStatements() {
		List<String> result = new LinkedList<String>();
		// Five single-column indexes: four on gamification and one on
		// gamificationStateValues.badgeRowId.
		result.add("create index if not exists idxAppBranch on gamification (appBranch);");
		result.add("create index if not exists idxBadgeId on gamification (badgeId);");
		result.add("create index if not exists idxGamificationType on gamification (gamificationType);");
		result.add("create index if not exists idxUserId on gamification (userId);");
		result.add("create index if not exists idxBadgeIdValues on gamificationStateValues (badgeRowId);");
		return result;
	}

	@Override
	public List<String> getCreateInitialDataStatements() {
		// No seed rows, so the initial-data step runs nothing for this module.
		return new LinkedList<String>();
	}

	@Override
	public DeleteRequest delete(Uri uri, String selection, String[] selectionArgs) {
		DeleteRequest result = new DeleteRequest();
		// The table is chosen from the matcher code, not from getType, whose string for code 2
		// differs from the table name.
		switch (matchesUri(uri)) {
		case CODE_GAMIFICATION:
			result.setTable("gamification");
			break;
		case CODE_GAMIFICATION_VALUES:
			result.setTable("gamificationStateValues");
			break;
		default:
			throw new IllegalArgumentException("uri does not match");
		}
		// Selection and its arguments pass through unchanged; a null selection deletes every row
		// of the table, as SQLiteDatabase.delete does.
		result.setWhereArgs(selectionArgs);
		result.setWhere(selection);
		return result;
	}

	@Override
	public InsertRequest insert(Uri uri, ContentValues values) {
		InsertRequest result = new InsertRequest();
		switch (matchesUri(uri)) {
		case CODE_GAMIFICATION:
			result.setTable("gamification");
			// With a null nullColumnHack, inserting an empty ContentValues fails and
			// BaseContentProvider then returns null.
			result.setNullColumnHack(null);
			break;
		case CODE_GAMIFICATION_VALUES:
			result.setTable("gamificationStateValues");
			result.setNullColumnHack(null);
			break;
		default:
			throw new IllegalArgumentException("uri does not match");
		}
		result.setValues(values);
		return result;
	}

	@Override
	public QueryRequest query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		QueryRequest result = new QueryRequest();
		switch (matchesUri(uri)) {
		case CODE_GAMIFICATION:
			result.setTable("gamification");
			break;
		case CODE_GAMIFICATION_VALUES:
			result.setTable("gamificationStateValues");
			break;
		default:
			throw new IllegalArgumentException("uri does not match");
		}
		// Projection, selection and sort order pass through; nulls mean all columns, all rows and
		// the default order.
		result.setProjection(projection);
		result.setSortOrder(sortOrder);
		result.setSelection(selection);
		result.setSelectionArgs(selectionArgs);
		return result;
	}

	@Override
	public UpdateRequest update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
		UpdateRequest result = new UpdateRequest();
		switch (matchesUri(uri)) {
		case CODE_GAMIFICATION:
			result.setTable("gamification");
			break;
		case CODE_GAMIFICATION_VALUES:
			result.setTable("gamificationStateValues");
			break;
		default:
			throw new IllegalArgumentException("uri does not match");
		}
		result.setValues(values);
		result.setWhereArgs(selectionArgs);
		result.setWhere(where);
		return result;
	}

	@Override
	public String getTable(int code) {
		// Unlike the other lookups, an unknown code returns null instead of throwing.
		String result = null;

		switch (code) {
		case CODE_GAMIFICATION:
			result = "gamification";
			break;
		case CODE_GAMIFICATION_VALUES:
			result = "gamificationStateValues";
			break;
		}

		return result;
	}

	@Override
	public String getType(Uri uri) {
		String result;

		switch (matchesUri(uri)) {
		case CODE_GAMIFICATION:
			result = "gamification";
			break;
		case CODE_GAMIFICATION_VALUES:
			// Code 2 yields the path name gamificationValues, not the table name;
			// BaseContentProvider.getType passes this string to callers.
			result = "gamificationValues";
			break;
		default:
			throw new IllegalArgumentException("uri does not match");
		}

		return result;
	}

	@Override
	public List<String> onUpgrade(int oldVersion, int newVersion) {
		List<String> result = new LinkedList<String>();

		// Only an upgrade from below 4 to exactly 4 returns statements: onUpgrade(3, 4) gives two
		// tables and five indexes, seven in all, while onUpgrade(1, 2) or onUpgrade(3, 5) gives an
		// empty list.
		if ((oldVersion < 4) && (newVersion == 4)) {
			result.addAll(getCreateTableStatements());
			result.addAll(getCreateIndexStatements());
			result.addAll(getCreateInitialDataStatements());
		}
		return result;
	}

	@Override
	public String getAuthority(Context context) {
		if (!initialized) {
			// The authority is the package name plus .contentProvider.SQLite; Android resolves the
			// content URIs only if a provider is declared under this same authority.
			GamificationFacade.authority = context.getPackageName() + ".contentProvider.SQLite";
			initialized = true;
		}
		return authority;
	}

}
