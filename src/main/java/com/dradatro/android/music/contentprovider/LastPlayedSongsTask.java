package com.dradatro.android.music.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a list of at most limit song ids, most recently played first.
 */
class LastPlayedSongsTask extends AsyncCallback<List<Long>> {
	final int limit;
	final MusicDataAccess owner;

	LastPlayedSongsTask(final MusicDataAccess owner, final int limit) {
		super(owner);
		this.owner = owner;
		this.limit = limit;
	}

	/**
	 * Queries the song ids and stores them as the result.
	 */
	@Override
	public void onComplete() {
		final List<Long> list = new ArrayList<Long>();
		// The limit is appended to the sort order, e.g. limit 10 gives "lastPlayed DESC LIMIT 10".
		final Cursor songIdCursor = this.owner.context.getContentResolver().query(MusicContentProvider.songUri, new String[]{"_id"}, null, null, "lastPlayed DESC LIMIT " + this.limit);
		try {
			while (songIdCursor.moveToNext()) {
				list.add(songIdCursor.getLong(0));
			}
			this.setResult(list);
		} finally {
			songIdCursor.close();
		}
	}
}
