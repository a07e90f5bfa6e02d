package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.support.v4.content.Loader;

import com.dradatro.android.music.model.Album;

import java.util.ArrayList;

/**
 * A list of albums that stores the art URI of every album having art, so that the screens showing
 * album art (loader 2) find it in the album-art table.
 */
public abstract class PlaylistFragment extends BaseListFragment {

	@Override
	public void handleLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		super.handleLoadFinished(loader, cursor);
		// Only the list loader, id 0, carries albums. moveToFirst also skips an empty cursor.
		if (loader.getId() == 0 && cursor != null && cursor.moveToFirst()) {
			ArrayList<Album> albums = new ArrayList<Album>();
			do {
				albums.add(Album.fromCursor(cursor));
			} while (cursor.moveToNext());
			// Runs after the base class has handed the cursor on.
			new AddSongsToPlaylistTask(this, albums).execute();
		}
	}
}
