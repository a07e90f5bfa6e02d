/*
 * Removes the song at the row the drag-sort list reports from the now-playing fragment's adapter,
 * then redraws the list.
 */
package com.dradatro.android.music.fragments;

import com.mobeta.android.dslv.DragSortListView;

class RemoveItemListener implements DragSortListView.RemoveListener {
    final NowPlayingPlaylistFragment owner;

    RemoveItemListener(NowPlayingPlaylistFragment owningFragment) {
        owner = owningFragment;
    }

    @Override
    public void remove(int which) {
        owner.adapter.removeSong(owner.adapter.getSongAt(which));
        owner.adapter.notifyDataSetChanged();
    }
}
