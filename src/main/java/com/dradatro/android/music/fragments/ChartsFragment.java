package com.dradatro.android.music.fragments;

import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;

import com.dradatro.android.music.list.SongCursorAdapter;

/**
 * Charts tab: the most played songs, highest play count first, each with its chart position.
 */
public class ChartsFragment extends RecentListFragment {

	@Override
	public ResourceCursorAdapter createAdapter() {
		// Display mode 2, where the recent list uses 0.
		return new SongCursorAdapter(getActivity(), (short) 2);
	}

	@Override
	public CursorLoader createListLoader() {
		// true asks for the most played ids instead of the last played ones.
		return new SongIdsLoader(getActivity(), true);
	}
}
