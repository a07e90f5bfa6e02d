/*
 * Queries the media store's albums table, sorted by album name, and shows it through
 * AlbumCursorAdapter. After loading, the parent PlaylistFragment collects the album rows. A click
 * passes the row id, which is the album's _id, to MusicHelper.openAlbum.
 */
package com.dradatro.android.music.fragments;

import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.list.AlbumCursorAdapter;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Albums tab: every album by name; tapping one opens it.
 */
public class AlbumListFragment extends PlaylistFragment {

	@Override
	public ResourceCursorAdapter createAdapter() {
		return new AlbumCursorAdapter(getActivity(), false);
	}

	@Override
	public CursorLoader createListLoader() {
		// There is no selection, so every album is listed, ordered by the album column.
		return new CursorLoader(getActivity(), MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStoreColumns.ALBUM_COLUMNS, null, null,
				MediaStore.Audio.Albums.ALBUM);
	}

	@Override
	public boolean usesSecondLoader() {
		return true;
	}

	@Override
	public boolean shouldLoadSongs() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		MusicHelper.openAlbum(getActivity(), rowId);
	}
}
