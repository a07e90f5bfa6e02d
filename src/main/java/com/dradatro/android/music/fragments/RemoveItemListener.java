package com.dradatro.android.music.fragments;

import com.mobeta.android.dslv.r;

class RemoveItemListener implements r {
    final NowPlayingPlaylistFragment owner;

    RemoveItemListener(NowPlayingPlaylistFragment owningFragment) {
        owner = owningFragment;
    }

    /**
     * The song is looked up by position before removal, while the index still points at the
     * dropped row.
     */
    @Override
    public void a(int which) {
        owner.adapter.removeSong(owner.adapter.getSongAt(which));
        owner.adapter.notifyDataSetChanged();
    }
}
