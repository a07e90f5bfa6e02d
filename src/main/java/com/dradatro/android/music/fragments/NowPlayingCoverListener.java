/*
 * Receives the player from the activity, stores it on the cover fragment and redraws the cover for
 * that fragment's queue position.
 */
package com.dradatro.android.music.fragments;

import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.model.MusicPlayer;

class NowPlayingCoverListener implements PlaybackEventListener {
        final NowPlayingCoverFragment owner;

        NowPlayingCoverListener(NowPlayingCoverFragment owner) {
                this.owner = owner;
        }

        @Override
        public void onPlaybackEvent (MusicPlayer player) {

                owner.playbackManager = player;
                owner.updateCover();
        }
}
