/*
 * Opens the create-playlist dialog for the owning fragment's activity when the fragment's root
 * view is tapped, passing -1 as the id.
 */
package com.dradatro.android.music.fragments;

import android.view.View;

import com.dradatro.android.music.util.MusicHelper;

class EmptyViewClickListener implements View.OnClickListener {
        final BaseListFragment owner;

        EmptyViewClickListener(BaseListFragment owner) {
                this.owner = owner;
        }

        @Override
        public void onClick (View v) {

        		MusicHelper.showCreatePlaylistDialog(owner.getActivity(), -1l);
        }
}
