/*
 * Lists the songs of one media-store playlist, whose id is read from the fragment arguments under
 * "playlist.id". The overridden hooks supply the layout, a song cursor adapter and a loader that
 * queries that playlist's members on external storage, ordered by title. Once the activity exists,
 * the action bar title is set to the playlist's name, found by a separate query run on the calling
 * thread.
 */
package com.dradatro.android.music.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.SongCursorAdapter;

public class PlaylistMembersFragment extends BaseListFragment {
    /**
     * The bundle should carry a long under "playlist.id", since getPlaylistId reads it without
     * checking.
     */
    public static PlaylistMembersFragment newInstance(Bundle bundle) {
        PlaylistMembersFragment pmf = new PlaylistMembersFragment();
        pmf.setArguments(bundle);

        return pmf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getPlaylistName may return null when no playlist row matches.
        getSherlockActivity().getSupportActionBar().setTitle(getPlaylistName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_detail;
    }

    @Override
    public ResourceCursorAdapter createAdapter() {
        return new SongCursorAdapter(getActivity(), (short) 3, getPlaylistId());
    }

    @Override
    public CursorLoader createListLoader() {
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", getPlaylistId());

        // Selection and its arguments are null, so every member row of the playlist is loaded,
        // sorted by the title column.
        return new CursorLoader(getActivity(), uri, MediaStoreColumns.AUDIO_ID_COLUMNS, null, null, "title");
    }

    private long getPlaylistId() {
        Bundle args = getArguments();
        // Bundle.getLong yields 0 when the key is absent.
        return args.getLong("playlist.id");
    }

    /**
     * Returns null when no playlist row matches the id or the media store gives no cursor.
     */
    private String getPlaylistName() {
        String playlistName = null;
        Cursor cursor = null;

        try {
            ContentResolver resolver = getActivity().getContentResolver();
            // Builds a clause such as "_id=42"; because the id is a long, the clause holds only
            // digits and possibly a minus sign.
            cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, MediaStoreColumns.NAME_COLUMNS, BaseColumns._ID + "=" + String.valueOf(getPlaylistId()), null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read, and column 1 of the name projection is
                // taken as the name.
                playlistName = cursor.getString(1);
            }

        } finally {
            // The cursor is closed in finally, so it is released even when getString throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return playlistName;
    }

    @Override
    public boolean usesSecondLoader() {
        return false;
    }
}
