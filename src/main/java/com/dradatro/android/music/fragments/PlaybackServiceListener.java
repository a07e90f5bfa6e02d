/*
 * Receives the player from the activity for a BaseListFragment, stores it, registers the fragment
 * for bus events and, when the fragment loads songs, builds its list.
 */
package com.dradatro.android.music.fragments;

import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.model.MusicPlayer;

class PlaybackServiceListener implements PlaybackEventListener {
        final BaseListFragment owner;

        PlaybackServiceListener(BaseListFragment owner) {
                this.owner = owner;
        }

        @Override
        public void onPlaybackEvent (MusicPlayer player) {

                owner.playbackManager = player;
                try {
                        // A failure to register, such as when the fragment is already registered,
                        // is only logged.
                        de.greenrobot.event.EventBus.getDefault().register(owner);
                } catch (Exception e) {
                        MusicLog.logException(e);
                }
                if (owner.shouldLoadSongs()) {
                        owner.setUpList(owner.savedState);
                }
        }
}
