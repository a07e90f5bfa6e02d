/*
 * Lists media-store genres in a PlaylistAdapter and opens the tapped genre. Because it loads
 * neither songs nor album art, onStart sets up the list at once and only loader 0 runs; no
 * playback list is built.
 */
package com.dradatro.android.music.fragments;

import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.list.PlaylistAdapter;
import com.dradatro.android.music.util.MusicHelper;

public class GenreListFragment extends BaseListFragment {

        @Override
        public ResourceCursorAdapter createAdapter () {

                return new PlaylistAdapter(getActivity(), false);
        }

        @Override
        public boolean usesSecondLoader () {
                return false;
        }

        @Override
        public android.support.v4.content.CursorLoader createListLoader () {

                // Genres with an empty name are skipped, and so are null names, since NULL <> ''
                // is not true in SQL; rows are sorted by name.
                return new CursorLoader(getActivity(), MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, MediaStoreColumns.GENRE_COLUMNS,
                                "name<> ''", null, "name");
        }

        @Override
        public boolean shouldLoadSongs() {

        		return false;
        }
        
        @Override
        public void onItemClick (
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long rowId
        ) {
        		// rowId is the _id of the tapped genre row, and that is what openGenre receives.
        		MusicHelper.openGenre(getActivity(), rowId);
        }
}
