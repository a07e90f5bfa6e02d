package com.dradatro.android.music.fragments;

import android.net.Uri;
import android.os.AsyncTask;

import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.model.Album;
import com.dradatro.android.music.util.MusicHelper;

import java.util.ArrayList;

/**
 * A background task that saves album art uris for the given albums.
 */
class AddSongsToPlaylistTask extends AsyncTask<Void, Integer, Integer>
{
  final PlaylistFragment fragment;
  final ArrayList songs;

  AddSongsToPlaylistTask ( PlaylistFragment fragment, ArrayList songs )
  {
    super ( );
    this.fragment = fragment;
    this.songs = songs;
  }

  public Integer addSongs ( final Void ... params )
  {
    // Stays -1 if no album has art. Otherwise it holds only the result of the last save.
    int result = -1;
    Album [ ] songArray = new Album [ songs.size ( ) ];
    // Every element of songs must be an Album, or toArray throws ArrayStoreException.
    final Album [ ] extractedSongs = (Album []) songs.toArray ( songArray );

    // save album art uris
    for ( final Album s : extractedSongs )
    {
      if ( s.hasAlbumArt ( ) )
      {

        final Uri u = MusicHelper.albumArtUri ( s.id );
        final MusicDataAccess dataAccess = MusicDataAccess.getInstance ( fragment.getActivity ( ) );
        result = dataAccess.saveAlbumArtUri ( Long.valueOf ( s.id ), u.toString ( ) );
      }
    }

    return result;

  }

  protected void onSongsAdded ( Integer result )
  {
    // Art is reloaded only while the activity exists and is not finishing, and only if something
    // was saved.
    if ( fragment.getActivity ( ) != null && !fragment.getActivity ( ).isFinishing ( ) )
    {
      if ( result != -1 )
      {
        fragment.reloadAlbumArt ( );
      }
    }
    super.onPostExecute ( result );
  }

  @Override
  protected Integer doInBackground ( final Void ... arg0 )
  {
    return addSongs ( arg0 );
  }

  @Override
  protected void onPostExecute ( Integer result )
  {
    onSongsAdded ( result );
  }

}
