/*
 * Produces a list of song ids ordered by play count, highest first, holding at most limit ids. It
 * runs as an AsyncCallback through the owning MusicDataAccess and reads the song table through the
 * ContentResolver.
 */
package com.dradatro.android.music.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.AsyncCallback;

import java.util.ArrayList;
import java.util.List;

class MostPlayedSongsTask extends AsyncCallback<List<Long>> {
	final int limit;
	final MusicDataAccess owner;

	MostPlayedSongsTask(final MusicDataAccess owner, final int limit) {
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
		// Ties in playCount go to the song with the oldest lastPlayed first, since that key is
		// ascending; with limit 3 and counts 7, 5, 5, 2, the two songs with count 5 come out
		// earlier-played first.
		final Cursor songIdCursor = this.owner.context.getContentResolver().query(MusicContentProvider.songUri, new String[]{"_id"}, null, null, "playCount DESC, lastPlayed LIMIT " + this.limit);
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
