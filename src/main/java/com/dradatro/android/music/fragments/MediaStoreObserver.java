/*
 * Content observer that asks its owning now-playing fragment to reload album art on every change
 * notification; the handler passed in picks the thread that runs onChange.
 */
package com.dradatro.android.music.fragments;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the queue's album art whenever the album-art table changes.
 */
class MediaStoreObserver extends ContentObserver {
    final NowPlayingPlaylistFragment owner;

    MediaStoreObserver(NowPlayingPlaylistFragment owningFragment, Handler handler) {
        super(handler);
        owner = owningFragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        owner.reloadAlbumArt();
    }
}
