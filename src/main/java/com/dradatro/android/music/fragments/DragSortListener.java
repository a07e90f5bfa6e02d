package com.dradatro.android.music.fragments;

import com.mobeta.android.dslv.m;

class DragSortListener implements m {
    final NowPlayingPlaylistFragment owner;

    DragSortListener(NowPlayingPlaylistFragment owningFragment) {
        owner = owningFragment;
    }

    /**
     * A drop at its own position leaves the adapter and list untouched.
     */
    @Override
    public void a_(int from, int to) {
        if (from != to) {
            owner.adapter.moveSong(from, to);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
