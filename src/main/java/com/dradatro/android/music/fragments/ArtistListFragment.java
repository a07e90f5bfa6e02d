/*
 * Lists every artist in the external media store, sorted by artist name, and opens the tapped
 * artist by its row id. Its loader-callback overrides only cast and forward to BaseListFragment.
 * Both song loading and the second loader are turned off.
 */
package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.list.ArtistCursorAdapter;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Fragment that displays list of available artists.
 */
public class ArtistListFragment extends BaseListFragment
{
  @Override
  public void onLoadFinished ( final Loader loader, final Object data )
  {
    // The raw Loader callback receives untyped data. Casting it to Cursor routes it into the typed
    // handleLoadFinished, which here only defers to the base class.
    handleLoadFinished ( loader, (Cursor) data );
  }

  @Override
  public void onCreate ( final Bundle savedInstanceState )
  {
    super.onCreate ( savedInstanceState );
  }

  @Override
  public ResourceCursorAdapter createAdapter ()
  {
    return new ArtistCursorAdapter ( getActivity ( ) );
  }

  @Override
  public CursorLoader createListLoader ()
  {
    return new CursorLoader ( getActivity ( ), 
        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStoreColumns.ARTIST_COLUMNS, null,
        null, MediaStore.Audio.Artists.ARTIST );
  }

  @Override
  public void handleLoadFinished ( final Loader<Cursor> loader, final Cursor data )
  {
    super.handleLoadFinished ( loader, data );
  }

  @Override
  public void onItemClick ( final AdapterView<?> parent, final View view, final int position,
      final long id )
  {
    // For a cursor adapter the id is the row's _id column, which in the artists table is the
    // artist id passed on to openArtist.
    MusicHelper.openArtist ( getActivity ( ), id );
  }

  @Override
  public boolean shouldLoadSongs ()
  {
    return false;
  }

  @Override
  public boolean usesSecondLoader ()
  {
    return false;
  }
}
