/*
 * Opens ArtistViewActivity for the fragment's artist, passing the artist id under "artist.id" and
 * true under "all.songs".
 */
package com.dradatro.android.music.fragments;

import android.content.Intent;
import android.view.View;

import com.dradatro.android.music.activity.ArtistViewActivity;

class ArtistAllSongsClickListener implements View.OnClickListener
{
  final ArtistAlbumsFragment fragment;

  ArtistAllSongsClickListener ( ArtistAlbumsFragment fragment )
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick ( View v )
  {
    Intent i = new Intent ( fragment.getActivity ( ), ArtistViewActivity.class );
    i.putExtra ( "all.songs", true );
    i.putExtra ( "artist.id", fragment.getArtistId ( ) );
    fragment.startActivity ( i );
  }
}
