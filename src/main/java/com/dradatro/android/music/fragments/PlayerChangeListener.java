package com.dradatro.android.music.fragments;

import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.model.MusicPlayer;

/**
 * Hands the music player to the fragment once it is available and refreshes the list.
 */
class PlayerChangeListener implements PlaybackEventListener {
    /**
     * Set once in the constructor; each callback writes into this fragment.
     */
    final NowPlayingPlaylistFragment owner;

    PlayerChangeListener(NowPlayingPlaylistFragment owningFragment) {
        owner = owningFragment;
    }

    @Override
    public void onPlaybackEvent(MusicPlayer player) {
        owner.playbackManager = player;
        owner.setUpAdapter();
        owner.reloadAlbumArt();
    }
}
