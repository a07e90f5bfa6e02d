/*
 * Serves the recent list and, through ChartsFragment, the charts. A custom loader asks the app's
 * music provider for up to MAX_SONGS ranked song ids, fetches those songs from the media store in
 * one IN query, and rebuilds them in ranked order in a MatrixCursor.
 */
package com.dradatro.android.music.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.list.SongCursorAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recent tab: the songs last played, newest first. Reloads when a play is recorded.
 */
public class RecentListFragment extends BaseListFragment {

	/**
	 * Caps the ids requested, and so the number of SQL placeholders, at 100.
	 */
	static final int MAX_SONGS = 100;

	@Override
	public ResourceCursorAdapter createAdapter() {
		return new SongCursorAdapter(getActivity(), (short) 0);
	}

	@Override
	public CursorLoader createListLoader() {
		return new SongIdsLoader(getActivity(), false);
	}

	@Override
	public boolean usesSecondLoader() {
		return true;
	}

	/**
	 * Songs of the media library in the order of the ids that the music provider ranks, with the
	 * SONG_COLUMNS projection.
	 */
	static class SongIdsLoader extends CursorLoader {
		/**
		 * True ranks by play count (charts); false ranks by latest play.
		 */
		private final boolean mostPlayed;
		/**
		 * Calls onContentChanged, which makes a started loader load again.
		 */
		private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

		SongIdsLoader(Context context, boolean mostPlayed) {
			super(context);
			this.mostPlayed = mostPlayed;
		}

		@Override
		public Cursor loadInBackground() {
			MusicDataAccess dataAccess = MusicDataAccess.getInstance(getContext());
			List<Long> ids = mostPlayed ? dataAccess.getMostPlayedSongIds(MAX_SONGS) : dataAccess.getLastPlayedSongIds(MAX_SONGS);
			MatrixCursor result = new MatrixCursor(MediaStoreColumns.SONG_COLUMNS);
			// A recorded play reloads the list.
			result.setNotificationUri(getContext().getContentResolver(), MusicContentProvider.songUri);
			// The observer is registered before the early return, so an empty list still
			// refreshes.
			result.registerContentObserver(observer);
			if (ids.isEmpty()) {
				return result;
			}
			// Example: ids [7, 3, 9] give "_id IN (?,?,?)" with args "7", "3", "9". The first ? is
			// written here, and one more is added for each later id.
			StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (?");
			String[] args = new String[ids.size()];
			for (int i = 0; i < args.length; i++) {
				args[i] = String.valueOf(ids.get(i));
				if (i > 0) {
					selection.append(",?");
				}
			}
			selection.append(")");
			Cursor songs = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					MediaStoreColumns.SONG_COLUMNS, selection.toString(), args, null);
			Map<Long, Object[]> rows = new HashMap<Long, Object[]>();
			try {
				while (songs != null && songs.moveToNext()) {
					Object[] row = new Object[songs.getColumnCount()];
					for (int column = 0; column < row.length; column++) {
						// Values are copied as strings; MatrixCursor parses them back when read
						// with getLong or getInt.
						row[column] = songs.getString(column);
					}
					// Keyed by column 0, the song id that LocalSong.fromCursor also reads, so the
					// rows can be put back in ranked order.
					rows.put(songs.getLong(0), row);
				}
			} finally {
				if (songs != null) {
					songs.close();
				}
			}
			// Songs that left the library are skipped.
			for (Long id : ids) {
				if (rows.containsKey(id)) {
					result.addRow(rows.get(id));
				}
			}
			return result;
		}
	}
}
