/*
 * Runs inside the owner's execute on PlayCountUpdateTask's background thread and updates one
 * song's row. It reads the current playCount, then writes the count plus one together with the
 * current time as lastPlayed. When no row exists yet, it inserts one that also sets firstAdded.
 */
package com.dradatro.android.music.contentprovider;

import android.content.ContentValues;
import android.database.Cursor;

import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.music.MusicLog;

import java.util.Date;

class PlayCountWriter extends AsyncCallback<Void> {

	final PlayCountUpdateTask task;

	PlayCountWriter(final PlayCountUpdateTask task) {
		super(task.owner);
		this.task = task;
	}

	/**
	 * Increments the play count of the song and updates its last played time,
	 * inserting a new row if the song is not stored yet.
	 */
	@Override
	public void onComplete() {
		// Selects only the row whose _id equals this song id.
		final Cursor playCountCursor = this.task.owner.context.getContentResolver().query(MusicContentProvider.songUri, new String[]{"playCount"}, "_id=" + this.task.songId, null, null);

		final ContentValues values = new ContentValues();
		values.put("lastPlayed", new Date().getTime());
		values.put("_id", this.task.songId);

		boolean hadResult;
		int count = 0;
		try {
			// Whether a row exists decides between update and insert below.
			hadResult = playCountCursor.moveToNext();
			if (hadResult) {
				count = playCountCursor.getInt(0);
			}
		} finally {
			playCountCursor.close();
		}

		// An existing count of 4 becomes 5; a song with no row starts at 1.
		count = count + 1;
		values.put("playCount", count);
		MusicLog.debug("new playcount " + this.task.songId + ": " + count);

		if (hadResult) {
			this.task.owner.context.getContentResolver().update(MusicContentProvider.songUri, values, "_id=" + this.task.songId, null);
		} else {
			values.put("firstAdded", new Date().getTime());
			this.task.owner.context.getContentResolver().insert(MusicContentProvider.songUri, values);
		}
	}

}
