package com.dradatro.android.music.fragments;

import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.list.PlaylistAdapter;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Playlists tab: the user's playlists by name, each with a delete menu; tapping one opens it, and
 * tapping the empty screen creates one.
 */
public class PlaylistListFragment extends BaseListFragment {

	@Override
	public ResourceCursorAdapter createAdapter() {
		return new PlaylistAdapter(getActivity(), true);
	}

	/**
	 * The name comparison is exact and case-sensitive, so a playlist whose name differs only in
	 * case is listed.
	 */
	@Override
	public CursorLoader createListLoader() {
		// The app's own playlist is left out, as in the add-to-playlist dialog.
		return new CursorLoader(getActivity(), MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, MediaStoreColumns.NAME_COLUMNS, "name<>?",
				new String[] { "Dradatro Playlist" }, MediaStore.Audio.Playlists.NAME);
	}

	@Override
	public boolean usesSecondLoader() {
		return false;
	}

	@Override
	public boolean shouldLoadSongs() {
		return false;
	}

	@Override
	public boolean isEmptyViewClickable() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The row id is the media store playlist id.
		MusicHelper.openPlaylist(getActivity(), rowId);
	}
}
