/*
 * Shows the songs of one genre, taken from the "genre.id" argument, with album art from the second
 * loader and the genre's name as the action bar title. The base class runs the same member query
 * twice: loader 0 fills the song rows and loader 1 builds the playback list. The title comes from
 * a separate synchronous query against the genres table.
 */
package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.SongCursorAdapter;

public class GenreMembersFragment extends BaseListFragment {

		/**
		 * Callers pass a bundle holding "genre.id"; getGenreId reads it back from the arguments.
		 */
		public static GenreMembersFragment newInstance(Bundle args) {
			GenreMembersFragment fragment = new GenreMembersFragment();
			fragment.setArguments(args);
			
			return fragment;
		}

		@Override
        public void onActivityCreated (Bundle savedInstanceState) {

                super.onActivityCreated(savedInstanceState);
                ActionBar supportActionBar = getSherlockActivity().getSupportActionBar();
                // The title is set once the activity exists. A genre with no matching row, or a
                // media store that gives no cursor, gives a null title.
                supportActionBar.setTitle(getGenreName());
        }

        @Override
        public ResourceCursorAdapter createAdapter () {

                return new SongCursorAdapter(getActivity(), (short) 0);
        }

        @Override
        public boolean usesSecondLoader () {

                return true;
        }

        @Override
        public int getLayoutId () {

                return R.layout.fragment_list_detail;
        }

        @Override
        public CursorLoader createListLoader () {

                Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", getGenreId());
                // Keeps only music entries longer than 5000 ms, so clips of five seconds or less
                // are left out; IS_MUSIC is bound to "1" through the selection argument.
                String selection = MediaStore.Audio.Media.IS_MUSIC + " = ? AND " + MediaStore.Audio.Media.DURATION + " > 5000";
                String[] selectionArgs = new String[] { "1" };
                return new CursorLoader(getActivity(), uri, MediaStoreColumns.SONG_COLUMNS, selection, selectionArgs,
                                MediaStore.Audio.Media.TITLE);
        }

        /**
         * A bundle without "genre.id" gives 0.
         */
        private long getGenreId () {

                return getArguments().getLong("genre.id");
        }

        private String getGenreName () {

                Cursor cursor = null;
                try {
                        // Runs synchronously on the calling thread; filtering by a single _id
                        // yields at most one row.
                        cursor = getActivity().getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                                        MediaStoreColumns.GENRE_COLUMNS, "_id=" + String.valueOf(getGenreId()), null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                                // Column 1 of the genre projection is read as the name.
                                return cursor.getString(1);
                        } else {
                                return null;
                        }
                } finally {
                        // The cursor is closed on every return path, including the returns inside
                        // try.
                        if (cursor != null) {
                                cursor.close();
                        }
                }
        }
}
