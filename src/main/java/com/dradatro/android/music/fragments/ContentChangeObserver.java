package com.dradatro.android.music.fragments;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads album art when the observed content changes. It holds the fragment until it is
 * unregistered in onDestroy.
 */
class ContentChangeObserver extends ContentObserver {
        final BaseListFragment owner;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        ContentChangeObserver(BaseListFragment owner, Handler handler) {
                super(handler);
                this.owner = owner;
        }

        @Override
        public void onChange (boolean selfChange) {

                super.onChange(selfChange);
                owner.reloadAlbumArt();
        }
}
