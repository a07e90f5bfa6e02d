/*
 * Handles a choice in one queued song's options menu by mapping the item position to an action on
 * that song. Positions follow the order in which SongAdapter.showSongMenu adds the items. Go to
 * album and go to artist pass the song's album or artist id to MusicHelper.
 */
package com.dradatro.android.music.list;

import com.dradatro.android.common.ui.view.dialog.DialogItem;
import com.dradatro.android.common.ui.view.dialog.OnItemSelectedListener;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.util.MusicHelper;

class SongMenuListener implements OnItemSelectedListener
{
	final SongAdapter adapter;
	final LocalSong song;

	SongMenuListener (SongAdapter adapter, LocalSong song)
	{
		this.adapter = adapter;
		this.song = song;
	}
	
	@Override
	public void onItemSelected ( int position, Object object, DialogItem dialogItem )
	{
		switch ( position )
		{
			case 0: // ADD TO PLAYLIST
				MusicHelper.showAddToPlaylistDialog( adapter.activity, song.getId() );
				break;
			case 1: // GO TO ALBUM
				MusicHelper.openAlbum( adapter.activity, song.getAlbumId() );
				break;
			case 2: // GO to ARTIST
				MusicHelper.openArtist( adapter.activity, song.getArtistId() );
				break;
			case 3: // REMOVE FROM QUEUE
				// This removes through the player directly rather than SongAdapter.removeSong, so
				// the adapter's restart flag is not set.
				MusicPlayer.getInstance( adapter.activity ).removeFromQueue( song );
				break;
			default:
				break;
		}
	}
}
