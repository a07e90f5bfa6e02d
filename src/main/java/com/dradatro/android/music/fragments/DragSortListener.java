/*
 * Moves a song in the now-playing fragment's adapter when the drag-sort list drops a row at a new
 * position, then redraws the list.
 */
package com.dradatro.android.music.fragments;

import com.mobeta.android.dslv.DragSortListView;

class DragSortListener implements DragSortListView.DropListener {
    final NowPlayingPlaylistFragment owner;

    DragSortListener(NowPlayingPlaylistFragment owningFragment) {
        owner = owningFragment;
    }

    @Override
    public void drop(int from, int to) {
        // A drop back onto the same row leaves the adapter untouched.
        if (from != to) {
            owner.adapter.moveSong(from, to);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
