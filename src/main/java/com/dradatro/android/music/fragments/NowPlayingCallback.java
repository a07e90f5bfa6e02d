/*
 * A one-shot listener that waits for a NowPlayingActivity's player, then plays the chosen
 * search-result song through the search fragment.
 */
package com.dradatro.android.music.fragments;

import com.dradatro.android.music.activity.NowPlayingActivity;
import com.dradatro.android.music.activity.PlaybackEventListener;
import com.dradatro.android.music.model.MusicPlayer;

/**
 * Class that handles callbacks from NowPlayingActivity.
 */
class NowPlayingCallback implements PlaybackEventListener
{
  final SearchItemClickListener parent;
  final NowPlayingActivity activity;
  final long songId;

  NowPlayingCallback ( SearchItemClickListener parent, NowPlayingActivity activity, long songId )
  {
    this.parent = parent;
    this.activity = activity;
    this.songId = songId;
  }

  @Override
  public void onPlaybackEvent ( MusicPlayer player )
  {
    // Removes itself from the activity before starting playback, so it does not stay registered
    // for later playback events.
    activity.unregisterCallback ( this );
    parent.fragment.playSong ( songId, player );
  }
};
