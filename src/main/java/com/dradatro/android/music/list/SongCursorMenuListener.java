/*
 * Turns a song row's menu choice into an action for one song. Queue changes go to the adapter's
 * shared MusicPlayer, while playlist edits and opening the album or artist go through MusicHelper
 * using the adapter's activity.
 */
package com.dradatro.android.music.list;

import com.dradatro.android.common.ui.view.dialog.DialogItem;
import com.dradatro.android.common.ui.view.dialog.OnItemSelectedListener;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Handles the song row menu. Positions follow the order of items added in
 * SongCursorAdapter.showSongMenu.
 */
class SongCursorMenuListener implements OnItemSelectedListener {

    final SongCursorAdapter adapter;
    final LocalSong song;

    SongCursorMenuListener(final SongCursorAdapter adapter, final LocalSong song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onItemSelected(int position, Object object, DialogItem items) {
        switch (position) {
        case 0:
            if (adapter.playerManager != null) {
                if (adapter.playerManager.getCurrentItem() == null) {
                    adapter.playerManager.addToQueue(song);
                } else {
                    // With the current item at index 2, the song is inserted at index 3, right
                    // after it. With nothing current, the song is simply appended.
                    adapter.playerManager.insertIntoQueue(song, adapter.playerManager.getCurrentIndex() + 1);
                }
            }
            break;
        case 1:
            if (adapter.playerManager != null) {
                adapter.playerManager.addToQueue(song);
            }
            break;
        case 2:
            // Position 2 holds a different item depending on the list type, so the same type test
            // used in showSongMenu decides between removing the song from this playlist and adding
            // it to one.
            if (adapter.listType == 3) {
                MusicHelper.removeFromPlaylist(adapter.activity, song.getId(), adapter.playlistId, song.getTitle());
            } else {
                MusicHelper.showAddToPlaylistDialog(adapter.activity, song.getId());
            }
            break;
        case 3:
            MusicHelper.openAlbum(adapter.activity, song.getAlbumId());
            break;
        case 4:
            MusicHelper.openArtist(adapter.activity, song.getArtistId());
            break;
        }
    }
}
