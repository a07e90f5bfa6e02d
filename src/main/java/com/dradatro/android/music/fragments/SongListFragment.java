/*
 * Lists every music entry longer than five seconds in the external media store, sorted by title,
 * and declares that a second loader is used. For loader id 2, onCreateLoader builds an album-art
 * URI query against the app's own content provider. For every other id it falls back to the song
 * list loader.
 */
package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.list.SongCursorAdapter;

/**
 * Fragment that displays list of songs.
 */
public class SongListFragment extends BaseListFragment
{
  @Override
  public ResourceCursorAdapter createAdapter ( )
  {
    return new SongCursorAdapter ( getActivity ( ) , (short) 0 );
  }

  @Override
  public Loader<Cursor> onCreateLoader ( int id, Bundle bundle )
  {

    // Loader 1 is the main list, so the inherited loaded flag is cleared before that loader is
    // rebuilt.
    if (id == 1)
    {
      loaded = false;
    } 
    else if ( id == 2 )
    {
      // album art uris stored by the app's content provider
      final Uri u = MusicContentProvider.albumArtUri;

      // Requests album ids paired with their stored art URIs, with no filter and no sort order.
      return new CursorLoader ( getActivity ( ), u, new String []
      { MediaStore.Audio.AudioColumns.ALBUM_ID, "album_art_uri" }, null, null, null);
    }

    return createListLoader ( );
  }

  @Override
  public CursorLoader createListLoader ( )
  {
    final String sel = "is_music = ? AND duration > 5000";
    final String [ ] prm = new String []
    { "1" };

    return new CursorLoader ( getActivity ( ), 
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStoreColumns.SONG_COLUMNS, sel, prm, MediaStore.Audio.Media.TITLE );
  }

  @Override
  public boolean usesSecondLoader ()
  {
    return true;
  }
 
}
