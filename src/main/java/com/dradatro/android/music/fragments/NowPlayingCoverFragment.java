/*
 * Shows the album cover for one queue position, fixed by the "pos" argument from newInstance. When
 * the player singleton is available at start the cover loads at once; otherwise a callback
 * registered with the activity supplies the player and triggers the same update. Queue entries
 * that are not a LocalSong, and positions past the end of the queue, leave the image unchanged.
 */
package com.dradatro.android.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.NowPlayingActivity;
import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.util.MusicHelper;

public class NowPlayingCoverFragment extends SherlockFragment {
        private ImageView coverView;
        /**
         * Package-private so NowPlayingCoverListener can hand in the player.
         */
        MusicPlayer playbackManager;
        private PlaybackEventListener playbackListener;
        private LocalSong currentSong;
        private View rootView;

        /**
         * The position is stored in the arguments so it survives fragment re-creation.
         */
        public static NowPlayingCoverFragment newInstance(int position) {

                NowPlayingCoverFragment f = new NowPlayingCoverFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                f.setArguments(bundle);
                return f;
        }

        @Override
        public View onCreateView (
                        LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState
        ) {

                rootView = inflater.inflate(R.layout.fragment_now_playing_cover, container, false);
                return rootView;
        }

        @Override
        public void onStart() {

                super.onStart();
                // Looked up on each start from the view inflated in onCreateView.
                coverView = (ImageView) rootView.findViewById(R.id.imageView_now_playing);
                playbackManager = MusicPlayer.getInstance(getActivity().getApplicationContext());
                if (playbackManager != null) {
                        updateCover();
                } else {
                        // no player yet, so wait for the callback
                        playbackListener = new NowPlayingCoverListener(this);
                        ((NowPlayingActivity) getActivity()).registerCallback(playbackListener);
                }
        }

        final void updateCover () {

                // Guards against a queue shorter than this page's position: for example, position
                // 3 with a two-song queue loads nothing.
                if (getPosition() < playbackManager.getQueue().size()) {
                        Song someSong = playbackManager.getQueue().get(getPosition());
                        // Only LocalSong entries provide an album id and an art URI. Other queue items
                        // leave the view as it is.
                        if (someSong != null && someSong instanceof LocalSong) {
                                currentSong = (LocalSong) someSong;
                                // Images are cached in memory and on disk, the old image is
                                // cleared before loading so a reused view does not show another
                                // song's art, and a default music icon shows for a failed load or
                                // an empty URI.
                                MusicHelper.loadAlbumArt(
                                                getActivity(),
                                                coverView,
                                                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
                                                                .showImageOnFail(R.drawable.ic_music_default).showImageForEmptyUri(R.drawable.ic_music_default).build(), currentSong
                                                                .getAlbumId(), currentSong.getAlbumId());
                        }
                }
        }

        @Override
        public void onStop() {
                super.onStop();
                ((NowPlayingActivity) getActivity()).unregisterCallback(playbackListener);
        }

        @Override
        public void onDestroy() {

                super.onDestroy();
        }

        private int getPosition() {

                // Reads the position set by newInstance.
                return getArguments().getInt("pos");
        }
}
