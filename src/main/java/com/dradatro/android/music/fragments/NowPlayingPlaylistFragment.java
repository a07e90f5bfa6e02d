/*
 * Shows the playback queue in a drag-sort list where rows can be dragged by their handle to
 * reorder and flung to remove. A listener registered with the activity in onStart supplies the
 * player; setUpAdapter then builds the adapter over the player's queue, selects the current song
 * and registers for bus events, whose handlers redraw the rows. Album art comes from loader 0 on
 * the app's provider and is handed to the adapter through handleLoadFinished. A tap on a row plays
 * that queue position.
 */
package com.dradatro.android.music.fragments;

import android.app.Dialog;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.NowPlayingActivity;
import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.events.ErrorEvent;
import com.dradatro.android.music.events.QueueChangedEvent;
import com.dradatro.android.music.events.SeekEvent;
import com.dradatro.android.music.events.ServiceStoppedEvent;
import com.dradatro.android.music.events.SongChangedEvent;
import com.dradatro.android.music.events.TrackCompletedEvent;
import com.dradatro.android.music.list.SongAdapter;
import com.dradatro.android.music.model.MusicPlayer;

public class NowPlayingPlaylistFragment extends SherlockDialogFragment
                implements
                        LoaderCallbacks,
                        OnItemClickListener {

        /**
         * Package-private; it must be set before setUpAdapter runs, because that method reads the
         * queue and the current index from it.
         */
        MusicPlayer playbackManager;
        /**
         * Null until setUpAdapter runs; the bus handlers use it and begin receiving only after
         * that point.
         */
        SongAdapter adapter;
        private final DragSortListView.DropListener dropListener = new DragSortListener(this);
        private final DragSortListView.RemoveListener removeListener = new RemoveItemListener(this);
        private DragSortListView listView;
        private PlaybackEventListener playbackListener;
        private View rootView;
        private ContentObserver contentObserver;
        /**
         * Keeps later calls to setUpAdapter from replacing the adapter; only an
         * IllegalStateException from setAdapter makes a new one.
         */
        private boolean initialized = false;

        public static NowPlayingPlaylistFragment newInstance() {

                return new NowPlayingPlaylistFragment();
        }

        @Override
        public View onCreateView (
                        LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState
        ) {

                rootView = inflater.inflate(R.layout.fragment_now_playing_playlist, container, false);
                listView = (DragSortListView) rootView.findViewById(android.R.id.list);
                DragSortController dslvController = createDragController(listView);
                // The controller serves as both float view manager and touch listener, so touches
                // on the drag handle start drags.
                listView.setFloatViewManager(dslvController);
                listView.setOnTouchListener(dslvController);
                listView.setDragEnabled(true);
                return rootView;
        }

        @Override
        public void onStart() {

                super.onStart();

                // Registers for the player and hides the activity's time display while the queue
                // is shown; onStop undoes both.
                playbackListener = new PlayerChangeListener(this);
                ((NowPlayingActivity) getActivity()).registerCallback(playbackListener);
                ((NowPlayingActivity) getActivity()).setTimeVisibility(View.GONE);
        }

        @Override
        public void onStop() {
                super.onStop();
                // Undoes the bus registration made in setUpAdapter.
                de.greenrobot.event.EventBus.getDefault().unregister(this);
                ((NowPlayingActivity) getActivity()).unregisterCallback(playbackListener);
                ((NowPlayingActivity) getActivity()).setTimeVisibility(View.VISIBLE);
        }

        @Override
        public void onActivityCreated (Bundle savedInstanceState) {

                super.onActivityCreated(savedInstanceState);

                contentObserver = new MediaStoreObserver(this, new Handler());

                MusicDataAccess.getInstance(getActivity()).registerAlbumArtObserver(contentObserver);
        }

        @Override
        public void onDestroy() {

                // Pairs with the registration in onActivityCreated.
                MusicDataAccess.getInstance(getActivity()).unregisterAlbumArtObserver(contentObserver);
                super.onDestroy();
        }

        final void reloadAlbumArt () {

                if (getLoaderManager() != null) {
                        // Restarting requeries the album-art table so new art reaches the adapter
                        // through handleLoadFinished.
                        getLoaderManager().restartLoader(0, null, this);
                } else {
                        getLoaderManager().initLoader(0, null, this);
                }
        }

        @Override
        public Dialog onCreateDialog (Bundle savedInstanceState) {

                Dialog dialog = new Dialog(getActivity());
                // A window feature must be requested before the dialog's content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

                // With top-right gravity, x and y are pixel offsets from the right and top edges.
                wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wmlp.x = 300; // x position
                wmlp.y = 200; // y position
                return dialog;
        }

        final void setUpAdapter () {

                // The drop and remove listeners are set again on each call; the list calls them
                // for drag and fling actions.
                listView.setDropListener(dropListener);
                listView.setRemoveListener(removeListener);
                if (!initialized) {
                        adapter = new SongAdapter(getActivity(), playbackManager.getQueue());
                }
                try {
                        // If the list rejects the adapter with an IllegalStateException, a fresh
                        // adapter over the same queue is made and set instead.
                        listView.setAdapter(adapter);
                } catch (IllegalStateException e) {
                        adapter = new SongAdapter(getActivity(), playbackManager.getQueue());
                        listView.setAdapter(adapter);
                        e.printStackTrace();
                }
                listView.setOnItemClickListener(this);
                // Brings the currently playing entry into view.
                listView.setSelection(playbackManager.getCurrentIndex());
                // Registered only after the adapter exists, because every event handler calls
                // notifyDataSetChanged on it.
                de.greenrobot.event.EventBus.getDefault().register(this);
                initialized = true;
        }

        public DragSortController createDragController (DragSortListView lv) {

                // Dragging starts as soon as the handle is touched down (ON_DOWN), and a row is
                // removed by flinging it (FLING_REMOVE).
                DragSortController dslvController = new DragSortController(lv);
                dslvController.setDragHandleId(R.id.list_item_song_playlist_drag_button);
                dslvController.setRemoveEnabled(true);
                dslvController.setSortEnabled(true);
                dslvController.setDragInitMode(DragSortController.ON_DOWN);
                dslvController.setRemoveMode(DragSortController.FLING_REMOVE);

                return dslvController;
        }

        @Override
        public void onItemClick (
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long id
        ) {

                // Ignored until the player is known; the list has no header, so position is the
                // queue index.
                if (playbackManager != null)
                        playbackManager.playAt(position);
        }

        /**
         * Each playback or error event redraws the rows so changes to the queue and the playing
         * song show up.
         */
        public void onEventMainThread (ErrorEvent event) {

                adapter.notifyDataSetChanged();
        }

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

        public void onEventMainThread (TrackCompletedEvent event) {

                adapter.notifyDataSetChanged();
        }

        @Override
        public Loader<Cursor> onCreateLoader (int id, Bundle args) {

                CursorLoader loader;
                // Only id 0 is served; any other id yields null.
                if (id == 0) {
                        Uri albumArtUri = MusicContentProvider.albumArtUri;
                        loader = new CursorLoader(getActivity(), albumArtUri, new String[] { "album_id", "album_art_uri" },
                                        null, null, null);
                } else {
                        loader = null;
                }
                return loader;
        }

        @Override
        public void onLoadFinished (Loader loader, Object data) {

                handleLoadFinished(loader, (Cursor) data);
        }

        public void handleLoadFinished (Loader<Cursor> loader, Cursor data) {

                // The instanceof test also skips a null adapter, which happens when art arrives
                // before setUpAdapter has run.
                if (loader.getId() == 0 && adapter instanceof SongAdapter) {
                        adapter.loadAlbumArtUris(data);
                }
        }

        @Override
        public void onLoaderReset (Loader loader) {
        }
}
