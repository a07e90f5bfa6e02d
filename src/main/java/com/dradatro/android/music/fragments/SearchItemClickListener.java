/*
 * Handles taps in the search results. It reads the tapped row's type string from column 1 of the
 * adapter cursor and maps it with SearchFragment.getItemType. Type 1 opens an artist, 2 opens an
 * album and 3 plays a song, each using the row id.
 */
package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.music.activity.NowPlayingActivity;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Separate class that handles search item selection inside search results list view.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener
{
  final SearchFragment fragment;

  SearchItemClickListener ( SearchFragment fragment )
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick ( final AdapterView<?> parent, final View view, final int position,
      final long id )
  {
    final Cursor cursor = fragment.adapter.getCursor ( );

    // If the cursor cannot move to the tapped position, the tap is ignored.
    if ( cursor.moveToPosition ( position ) )
    {
      switch ( SearchFragment.getItemType ( cursor.getString ( 1 ) ) )
      {
        case 1 :
          MusicHelper.openArtist ( fragment.getActivity ( ), id );

          break;
        case 2 :

          MusicHelper.openAlbum ( fragment.getActivity ( ), id );
          break;
        case 3 :
          final NowPlayingActivity activity = ( (NowPlayingActivity) fragment.getActivity ( ));

          // Immediate playback needs a player. Otherwise the id is kept in a NowPlayingCallback,
          // which later calls playSong with that same id.
          if ( activity.getPlayer ( ) != null )
          {
            fragment.playSong ( id, activity.getPlayer ( ) );
          }
          else
          {
            // wait until the player becomes available
            activity.registerCallback ( new NowPlayingCallback ( this, activity, id ) );
          }
        default :
      }
    }
  }
}
