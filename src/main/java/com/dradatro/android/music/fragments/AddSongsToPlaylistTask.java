/*
 * Records an album-art URI for each album that has art, off the UI thread, then asks the owning
 * playlist fragment to reload its art. doInBackground delegates to saveAlbumArtUris, and its
 * result reaches onAlbumArtSaved through onPostExecute. The reload is skipped when no album had
 * art, or when the activity is gone or finishing.
 */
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
  final ArrayList albums;

  AddSongsToPlaylistTask ( PlaylistFragment fragment, ArrayList albums )
  {
    super ( );
    this.fragment = fragment;
    this.albums = albums;
  }

  public Integer saveAlbumArtUris ( final Void ... params )
  {
    // Stays -1 when no album has art; otherwise it holds the value returned by the last save call.
    int result = -1;
    // The array is sized exactly to the list, so toArray fills it in place rather than allocating
    // a new one.
    Album [ ] albumArray = new Album [ albums.size ( ) ];
    // Every element of albums must be an Album, or toArray throws ArrayStoreException.
    final Album [ ] extractedAlbums = (Album []) albums.toArray ( albumArray );

    // save album art uris
    for ( final Album album : extractedAlbums )
    {
      if ( album.hasAlbumArt ( ) )
      {

        final Uri u = MusicHelper.albumArtUri ( album.id );
        final MusicDataAccess dataAccess = MusicDataAccess.getInstance ( fragment.getActivity ( ) );
        result = dataAccess.saveAlbumArtUri ( Long.valueOf ( album.id ), u.toString ( ) );
      }
    }

    return result;

  }

  protected void onAlbumArtSaved ( Integer result )
  {
    // The task can finish after the fragment is detached or while its activity is closing, so the
    // reload runs only while the activity is present and not finishing.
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
  protected Integer doInBackground ( final Void ... params )
  {
    return saveAlbumArtUris ( params );
  }

  @Override
  protected void onPostExecute ( Integer result )
  {
    onAlbumArtSaved ( result );
  }

}
