/*
 * Shared base for the music list screens: it inflates a layout, finds the list, attaches a cursor
 * adapter that subclasses supply, and runs up to three cursor loaders whose results all pass
 * through handleLoadFinished. Loader 0 fills the adapter. When songs are wanted, each finish of
 * loader 0 restarts loader 1 on the same query to rebuild the song list used for playback, and
 * loader 2 feeds album-art URIs to the adapter. List setup waits for the activity's playback
 * callback, which stores the player, registers for bus events and calls setUpList; if
 * shouldLoadSongs is false, onStart sets up the list directly instead. A tap plays the loaded
 * songs from the tapped row through the player singleton.
 */
package com.dradatro.android.music.fragments;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.NowPlayingActivity;
import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.events.QueueChangedEvent;
import com.dradatro.android.music.events.SeekEvent;
import com.dradatro.android.music.events.ServiceStoppedEvent;
import com.dradatro.android.music.events.SongChangedEvent;
import com.dradatro.android.music.list.AlbumCursorAdapter;
import com.dradatro.android.music.list.SongCursorAdapter;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.LocalSong;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the adapter, the list query and whether album art is loaded; getHeaderView,
 * getEmptyMessageId, isEmptyViewClickable and getLayoutId have defaults that can be overridden.
 */
public abstract class BaseListFragment extends SherlockFragment implements
                LoaderCallbacks,
                OnItemClickListener {

        protected AbsListView listView;
        protected ResourceCursorAdapter adapter;
        /**
         * Set by PlaybackServiceListener when the activity delivers the player.
         */
        protected MusicPlayer playbackManager;
        private View rootView;
        private PlaybackEventListener playbackListener;
        /**
         * False from the moment loader 1 is created until loadSongs finishes; while false, taps
         * are stored in pendingClick instead of starting playback.
         */
        protected boolean loaded;
        private ContentObserver contentObserver;
        /**
         * Package-private so PlaybackServiceListener can pass the creation bundle on to setUpList.
         */
        Bundle savedState;
        protected PendingAction pendingClick;
        /**
         * Playback list built by loadSongs; its index matches the adapter row, so a tap's position
         * (less one when a header exists) selects the song.
         */
        protected List <LocalSong> songs = new ArrayList<LocalSong>();
        /**
         * In-memory scroll state taken in onPause and put back in onResume.
         */
        private Parcelable listState;
        protected TextView emptyView;

        @Override
        public void onLoadFinished (
                        Loader loader,
                        Object data
        ) {
                // The raw LoaderCallbacks interface hands over an Object; every loader made in
                // onCreateLoader is a CursorLoader, so the data is a Cursor.
                handleLoadFinished(loader, (Cursor) data);
        }

        public abstract ResourceCursorAdapter createAdapter ();

        /**
         * True makes setUpList also start loader 2, so the adapter receives album-art URIs.
         */
        public abstract boolean usesSecondLoader ();

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

                // Kept so that setUpList, which may run later from the playback callback, still
                // sees the creation bundle.
                savedState = savedInstanceState;
                rootView = inflater.inflate(getLayoutId(), container, false);
                return rootView;
        }

        @Override
        public void onActivityCreated (Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
                // The Handler is made on the main thread, so album-art change callbacks run there
                // and can restart loaders; the observer is unregistered in onDestroy.
                contentObserver = new ContentChangeObserver(this, new Handler());
                MusicDataAccess.getInstance(getActivity()).registerAlbumArtObserver(contentObserver);
        }

        @Override
        public void onStart() {

                super.onStart();
                // The activity answers through this listener once it has the player; for fragments
                // that load songs, list setup happens there.
                playbackListener = new PlaybackServiceListener(this);
                ((NowPlayingActivity) getActivity()).registerCallback(playbackListener);

                // Fragments that need no songs build the list at once, without waiting for the
                // player.
                if (!shouldLoadSongs()) {
                        setUpList(savedState);
                }
        }

        @Override
        public void onStop() {
                super.onStop();
                ((NowPlayingActivity) getActivity()).unregisterCallback(playbackListener);
                // Undoes the bus registration made in PlaybackServiceListener, so the
                // onEventMainThread handlers stop while the fragment is stopped.
                de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        
        @Override
        public void onPause () {
        	super.onPause();
        	
        	if(listView != null) {
        		// setUpList may run again on a later start and set a new adapter, which resets the
        		// scroll position; this saved state is put back in onResume.
        		listState = listView.onSaveInstanceState();
        	}
        }
        
        @Override
        public void onResume () {
        	super.onResume();
        	
        	if(listState != null && listView != null) {
        		 
        		listView.onRestoreInstanceState(listState);
        	}
        }
        
        @Override
        public void onSaveInstanceState (Bundle outState) {
        	super.onSaveInstanceState(outState);
        	
        	if(listView != null) {
        		// Saves the list's scroll state in the bundle under the key "list.state".
        		outState.putParcelable("list.state", listView.onSaveInstanceState()); 
        	}        	
        }

        @SuppressWarnings("unused")
        void setUpList (Bundle savedInstanceState) {
                // A fresh adapter is made on each call, since setUpList can run more than once (on
                // each start or on each player callback).
                adapter = createAdapter();
                listView = findListView(rootView);
                // Image loading continues during normal scrolling and pauses only during flings
                // (pauseOnScroll false, pauseOnFling true).
                listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true));
                
                if(listView instanceof ListView) {
	                int headers = ((ListView) listView).getHeaderViewsCount();
	                
	                // A header is added only when none exists, because setUpList can run
	                // repeatedly and would otherwise stack a new header each time.
	                if(headers == 0) {
	                	View headerView = getHeaderView(listView);
	                	
	                	// Added as not selectable, so it occupies position 0 but fires no item
	                	// click; onItemClick shifts positions by one to skip it.
	                	if(headerView != null) {
	                		((ListView) listView).addHeaderView(headerView, "header", false);
	                	}
	                	
	                }
                }
                setListAdapter(adapter);
                listView.setOnItemClickListener(this);
                // initLoader reuses an existing loader 0 and redelivers its last cursor to the new
                // adapter rather than always querying again.
                getLoaderManager().initLoader(0, null, this);

                if (usesSecondLoader()) {
                        getLoaderManager().initLoader(2, null, this);
                }
                
                if (savedInstanceState != null && savedInstanceState.containsKey("list.state")) {
                }
                
                // Found only if the layout has a view with android.R.id.empty; its text and its
                // link to the list are set when loader 0 finishes.
                emptyView = (TextView) rootView.findViewById(android.R.id.empty);
                if(emptyView != null) {
                	if(isEmptyViewClickable()) {
	                	// When enabled, the listener goes on the root view and opens the
	                	// create-playlist dialog.
	                	rootView.setOnClickListener(new EmptyViewClickListener(this));
	                }
                }
        }

        /**
         * Default false; subclasses return true to make the empty screen open the create-playlist
         * dialog.
         */
        public boolean isEmptyViewClickable() {
        	return false;
	}

		@Override
        public void onDestroy () {
                // Pairs with the registration in onActivityCreated.
                MusicDataAccess.getInstance(getActivity()).unregisterAlbumArtObserver(contentObserver);
                super.onDestroy();
        }

        /**
         * Query used both by loader 0 (list rows) and by loader 1 (the songs for playback).
         */
        public abstract CursorLoader createListLoader ();

        @Override
        public Loader<Cursor> onCreateLoader (int id, Bundle bundle) {
                Log.i("Test", "on create loader base");
                CursorLoader loader;
                // Loader 1 marks songs as not loaded when created, so taps made while it runs are
                // deferred; loader 0 and any other id fall to the else branch and use the same
                // list query.
                if (id == 1) {
                        loaded = false;
                        loader = createListLoader();
                } else if (id == 2) {
                        Uri albumArtUri = MusicContentProvider.albumArtUri;
                        String[] projection = new String[] { "album_id", "album_art_uri" };
                        // Only the album id and art URI columns are read from the app's own
                        // provider.
                        loader = new CursorLoader(getActivity(), albumArtUri, projection, null, null, null);
                } else {
                        loader = createListLoader();
                }
                return loader;
        }

        /**
         * Default true: list setup waits for the player callback and each finish of loader 0 is
         * followed by loader 1; returning false skips both.
         */
        public boolean shouldLoadSongs() {
        	return true;
        }

        // loader 0: list content, 1: songs for playback, 2: album art
        public void handleLoadFinished (Loader<Cursor> loader, Cursor cursor) {
                Log.i("Test", "load finished base");
                if (loader.getId() == 0) {
                        // changeCursor closes the previous cursor, unlike swapCursor.
                        if (adapter != null) {
                                adapter.changeCursor(cursor);
                                if (shouldLoadSongs()) {
                                        // restartLoader rather than initLoader, so the songs are
                                        // rebuilt from fresh data after each reload of the list.
                                        getLoaderManager().restartLoader(1, null, this);
                                }
                        }
                        // Set once a result arrives, so the empty message appears only after
                        // loading has finished and not while the query runs.
                        if(emptyView != null) {
                        	emptyView.setText(getEmptyMessageId());
                        	listView.setEmptyView(emptyView);
                        }
                } else if (loader.getId() == 1) {
                        loadSongs(cursor);
                } else if (loader.getId() == 2) {
                        // Only these two adapter types take art URIs; with any other adapter the
                        // loader 2 result is not used.
                        if (adapter instanceof SongCursorAdapter) {
                                ((SongCursorAdapter) adapter).loadAlbumArtUris(cursor);
                        } else if (adapter instanceof AlbumCursorAdapter) {
                                ((AlbumCursorAdapter) adapter).loadAlbumArtUris(cursor);
                        }
                }
        }
        
        /**
         * Subclasses override this string resource to show their own empty message.
         */
        public int getEmptyMessageId() {
        	return R.string.no_items_to_display;
        }

        /**
         * Default null means no header; a non-null view is added once by setUpList.
         */
        public View getHeaderView (ViewGroup root) {
        	return null;
	}

		@Override
        @SuppressLint("NewApi")
        public void onLoaderReset (Loader loader) {
                // Only loader 0's cursor is in the adapter; loaders 1 and 2 are read out in
                // handleLoadFinished, so their reset leaves the list as it is.
                if (loader.getId() != 0) {
                        return;
                }
                // On older API levels the adapter keeps its cursor and the reset is only logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        adapter.swapCursor(null);
                } else {
                        MusicLog.debug("Can't swap cursor, api level too low");
                }
        }

        public void reloadList () {
                try {
                        // Restarts only while the fragment is attached and resumed, otherwise the
                        // call does nothing; any exception from the loader manager is logged, not
                        // thrown.
                        if (isAdded() && isResumed()) {
                                getLoaderManager().restartLoader(0, null, this);
                        }
                } catch (Exception e) {
                        MusicLog.logException(e);
                }
        }

        public void reloadAlbumArt () {
                // Called by the content observer when album art changes; restarting loader 2
                // requeries the art table and hands the new URIs to the adapter.
                if (isAdded()) {
                        getLoaderManager().restartLoader(2, null, this);
                }
        }

        @SuppressLint("NewApi")
        private void setListAdapter (ListAdapter listAdapter) {
                // AbsListView.setAdapter exists only from Honeycomb on; before that the call goes
                // to the concrete ListView or GridView, and any other list type gets no adapter.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        listView.setAdapter(listAdapter);
                } else {
                        if (listView instanceof ListView) {
                                ((ListView) listView).setAdapter(listAdapter);
                        } else if (listView instanceof GridView) {
                                ((GridView) listView).setAdapter(listAdapter);
                        }
                }
        }

        @Override
        public void onItemClick (
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long rowId
        ) {
                // Until loadSongs has run, the song list may be stale or empty, so the click is
                // kept in pendingClick instead of playing.
                if (!loaded) {
                        pendingClick = new PendingItemClick(this, parent, view, position, rowId);
                } else if (position > 0) {

                	// The header takes position 0, so with a header a tap at position 1 plays
                	// songs index 0.
                	if(listView instanceof ListView && ((ListView) listView).getHeaderViewsCount() > 0) {
                        MusicPlayer.getInstance(getActivity().getApplicationContext()).play(songs, position - 1);
                	} else {
                		MusicPlayer.getInstance(getActivity().getApplicationContext()).play(songs, position);
                	}
                } else {
                        // Position 0 can only be a song row here, since a header is not
                        // selectable, so playback starts from the first song.
                        MusicPlayer.getInstance(getActivity().getApplicationContext()).play(songs, 0);
                }
        }
        

		private void loadSongs (Cursor cursor) {

                // Cleared first so a reload replaces the list rather than appending; a null or
                // empty cursor leaves it empty but still marks songs as loaded.
                songs.clear();
                if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                        do {
                                // Columns are read by position from the list query's projection: 0
                                // to 5, then 8 for the file path. Columns 6 and 7 are not read.
                                long id = cursor.getLong(0);
                                String title = cursor.getString(1);
                                long albumId = cursor.getLong(2);
                                String albumName = cursor.getString(3);
                                long artistId = cursor.getLong(4);
                                String artistName = cursor.getString(5);
                                String path = cursor.getString(8);
                                LocalSong song = new LocalSong(id, title, artistName, artistId, albumName, albumId, path);
                                songs.add(song);
                        } while (cursor.moveToNext());
                }
                // Set even when no rows were read, so taps stop being deferred.
                loaded = true;
        }

        public AbsListView findListView (View rootView) {

                // The default looks up android.R.id.list and casts it to ListView; subclasses with
                // another list type override this.
                return (ListView) rootView.findViewById(android.R.id.list);
        }

        /**
         * The layout must contain android.R.id.list; android.R.id.empty is optional.
         */
        public int getLayoutId () {

                return R.layout.fragment_list_overview;
        }

        /**
         * Each playback event redraws the rows so the now-playing state stays current; the bus
         * delivers these handlers on the main thread.
         */
        public void onEventMainThread (SeekEvent event) {
                adapter.notifyDataSetChanged();
        }

        public void onEventMainThread (QueueChangedEvent event) {
                adapter.notifyDataSetChanged();
        }

        public void onEventMainThread (ServiceStoppedEvent event) {
                adapter.notifyDataSetChanged();
        }

        public void onEventMainThread (SongChangedEvent event) {
                adapter.notifyDataSetChanged();
        }
}
