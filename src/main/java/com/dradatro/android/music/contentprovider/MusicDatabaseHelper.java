/*
 * Opens the music database file "ramu_db" at version 2, either in a given directory or in the
 * default location. When the file is created, onCreate runs the provider's table, index and extra
 * statement lists in that order.
 */
package com.dradatro.android.music.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

class MusicDatabaseHelper extends SQLiteOpenHelper {

	final MusicContentProvider provider;

	public MusicDatabaseHelper(MusicContentProvider provider, Context context, String directory) {
		// With no directory, only the bare name is passed; a directory "/data/x" gives the path
		// "/data/x/ramu_db".
		super(context, directory == null ? "ramu_db" : directory + File.separator + "ramu_db", null, 2);
		this.provider = provider;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// All statements run in one transaction, so they commit together.
		db.beginTransaction();

		for (String tablestmt : MusicContentProvider.tableStatements) {
			db.execSQL(tablestmt);
		}

		for (String indexstmt : MusicContentProvider.indexStatements) {
			db.execSQL(indexstmt);
		}

		for (String extrastmt : MusicContentProvider.extraStatements) {
			db.execSQL(extrastmt);
		}

		db.setTransactionSuccessful();
		db.endTransaction();

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
