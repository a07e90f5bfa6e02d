/*
 * Handles choices in a playlist row's options dialog for one fixed playlist id. Position 0, the
 * only item PlaylistAdapter adds, asks MusicHelper to confirm deleting that playlist. Any other
 * position does nothing.
 */
package com.dradatro.android.music.list;

import com.dradatro.android.common.ui.view.dialog.DialogItem;
import com.dradatro.android.common.ui.view.dialog.OnItemSelectedListener;
import com.dradatro.android.music.util.MusicHelper;

class PlaylistMenuListener implements OnItemSelectedListener {

    final PlaylistAdapter adapter;
    final long playlistId;

    PlaylistMenuListener(final PlaylistAdapter adapter, final long playlistId) {
        this.adapter = adapter;
        this.playlistId = playlistId;
    }

    @Override
    public void onItemSelected(int position, Object object, DialogItem items) {
        switch (position) {
        case 0:
            MusicHelper.confirmDeletePlaylist(adapter.getContext(), playlistId);
            break;
        }
    }
}
