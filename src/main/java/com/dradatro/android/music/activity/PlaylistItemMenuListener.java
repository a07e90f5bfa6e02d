/*
 * Carries out the choice from the song options dialog built in setupOverflowMenu. Every option
 * acts on the player's current song, and only when that song is a LocalSong. The positions follow
 * the order of the addItem calls.
 */
package com.dradatro.android.music.activity;

import com.dradatro.android.common.ui.view.dialog.DialogItem;
import com.dradatro.android.common.ui.view.dialog.OnItemSelectedListener;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.util.MusicHelper;

class PlaylistItemMenuListener implements OnItemSelectedListener
{
	final NowPlayingActivity activity;

	PlaylistItemMenuListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position, Object value, DialogItem dialogItem)
	{
		Song currentSong = activity.player.getCurrentSong();
		if (currentSong != null && currentSong instanceof LocalSong)
		{
			LocalSong currentLocalSong = (LocalSong) currentSong;
			switch (position)
			{
			case 0:// "play_next":
				if (activity.player != null)
				{
					if (activity.player.getCurrentSong() == null)
					{
						activity.player.enqueue(currentLocalSong);
					}
					else
					{
						// Inserts right after the current track; with current index 3, the song
						// goes to index 4.
						activity.player.enqueueAt(currentLocalSong, activity.player.getCurrentIndex() + 1);
					}
				}
				break;
			case 1: // "add_to_queue":
				if (activity.player != null)
				{
					activity.player.enqueue(currentLocalSong);
				}
				break;
			case 2://"add_to_playlist":
				// The remaining options pass the song's own ids to MusicHelper to add it to a
				// playlist or open its album or artist.
				MusicHelper.showAddToPlaylistDialog(activity, currentLocalSong.getSongId());
				break;
			case 3://"go_to_album":
				MusicHelper.openAlbum(activity, currentLocalSong.getAlbumId());
				break;
			case 4: //"go_to_artist":
				MusicHelper.openArtist(activity, currentLocalSong.getArtistId());
				break;
			}
		}
	}
}
