/*
 * Toggles the playlist view when the collapsed playlist button is clicked. A boolean resource
 * picks the mode: full-screen adds or removes playlistFragment in its layout container, while the
 * other mode shows or removes a playlist fragment tagged "dialog" through the back stack.
 */
package com.dradatro.android.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dradatro.android.music.R;
import com.dradatro.android.music.fragments.NowPlayingPlaylistFragment;

class PlaylistClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;

	PlaylistClickListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
		boolean fullScreen = activity.getResources().getBoolean(R.bool.show_playlist_full_screen);
		// Full-screen mode toggles: a fragment already in the container is removed, otherwise
		// playlistFragment is added, and it is created first if it is null.
		if (fullScreen)
		{
			Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_now_playing_frame_layout_playlist_fragment_space);
			if (fragment != null)
			{
				fragmentTransaction.remove(fragment);
			}
			else
			{
				if (activity.playlistFragment == null)
				{
					activity.playlistFragment = NowPlayingPlaylistFragment.newInstance();
				}
				fragmentTransaction.add(R.id.activity_now_playing_frame_layout_playlist_fragment_space, activity.playlistFragment);
			}
			fragmentTransaction.commit();
		}
		else
		{
			Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
			// Either transaction goes on the back stack, so Back undoes the show or the removal.
			fragmentTransaction.addToBackStack(null);
			// A removed dialog is still found while the back stack holds it; only a shown one is
			// removed.
			if (dialog != null && dialog.isAdded())
			{
				fragmentTransaction.remove(dialog);
				fragmentTransaction.commit();
			}
			else
			{
				NowPlayingPlaylistFragment fragment = NowPlayingPlaylistFragment.newInstance();
				// show is given the transaction and the "dialog" tag that the next click looks up.
				fragment.show(fragmentTransaction, "dialog");
			}
		}
	}
}
