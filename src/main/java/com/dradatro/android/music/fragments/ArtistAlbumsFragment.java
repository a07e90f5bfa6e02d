/*
 * Lists the albums of the artist whose id is stored under "artist.id" in the fragment arguments,
 * sorted by album name. A header shows the artist name, the song and album counts, and an "All
 * Songs" button. Tapping an album opens it unless shouldLoadSongs returns true, in which case the
 * base class handles the click. setupAllSongsButton, setArtistInfo and shouldLoadSongs are
 * protected hooks that ArtistSongsFragment overrides to reuse this header for a song list.
 */
package com.dradatro.android.music.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.AlbumCursorAdapter;
import com.dradatro.android.music.model.Artist;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Fragment that displays list of albums that belong to the specified artist.
 */
public class ArtistAlbumsFragment extends BaseListFragment
{
  /**
   * Creates new fragment for displaying albums.
   * 
   * @param arguments Arguments for the new fragment.
   * @return ArtistAlbumsFragment.
   */
  public static ArtistAlbumsFragment newInstance ( final Bundle arguments )
  {
    final ArtistAlbumsFragment f = new ArtistAlbumsFragment ( );
    f.setArguments ( arguments );
    return f;
  }

  @Override
  public int getLayoutId ()
  {
    return R.layout.fragment_artist_view;
  }

  @Override
  public ResourceCursorAdapter createAdapter ()
  {
    return new AlbumCursorAdapter ( getActivity ( ), false, false );
  }

  @Override
  public CursorLoader createListLoader ()
  {
    // A null projection and null selection return every column of every album row in the media
    // store's per-artist albums table for this artist.
    return new CursorLoader ( getActivity ( ), 
        MediaStore.Audio.Artists.Albums.getContentUri ( "external", this.getArtistId ( ) ),
        null, null, null, MediaStore.Audio.Artists.Albums.ALBUM );
  }

  @Override
  public void onItemClick ( final AdapterView<?> parent, final View view, final int position,
      final long id )
  {
    // Here shouldLoadSongs is false, so albums open through MusicHelper using the row id. A
    // subclass that returns true gets the base class's click behaviour instead.
    if ( shouldLoadSongs ( ) )
    {
      super.onItemClick ( parent, view, position, id ); 
    }
    else
    {
      MusicHelper.openAlbum ( getActivity ( ), id );
    }
  }

  @Override
  public View getHeaderView ( final ViewGroup root )
  {
    final View v = LayoutInflater.from ( getActivity ( ) ).inflate (
        R.layout.header_artist_view, root, false );

    final TextView title = (TextView) v.findViewById ( R.id.header_artist_view_title );
    final View allSongs = v.findViewById ( R.id.header_artist_view_all_songs );
    final TextView songCount = (TextView) v
        .findViewById ( R.id.header_artist_view_song_count );

    // The button is wired before the artist lookup, so it is set up even when no artist row is
    // found.
    this.setupAllSongsButton ( allSongs );
    final Artist a = this.findArtist ( getArtistId ( ) );
    if ( a != null )
    {
      title.setText ( a.name );
      getSherlockActivity ( ).getSupportActionBar ( ).setTitle ( a.name );
      this.setArtistInfo ( songCount, a );
    }

    return v;
  }

  /**
   * Sets up the "All Songs" button.
   * @param view 
   */
  protected void setupAllSongsButton ( View view )
  {
    view.setOnClickListener ( new ArtistAllSongsClickListener ( this ) );
  }

  /**
   * Sets informational text under the artist name.
   * @param info
   * @param a
   */
  protected void setArtistInfo ( final TextView info, final Artist a )
  {
    // Joins the two quantity strings with a comma and a space: the songs text for a.songCount
    // comes first, then the albums text for a.albumCount.
    info.setText ( MusicHelper.getSongsQuantityText ( getActivity ( ), a.songCount ) + ", "
        + MusicHelper.getAlbumsQuantityText ( getActivity ( ), a.albumCount ) );
  }

  private Artist findArtist ( final long artistId )
  {
    final ContentResolver r = getActivity ( ).getContentResolver ( );
    final String sel = "_id=" + String.valueOf ( artistId );

    Cursor c = null;
    try
    {
      c = r.query ( MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStoreColumns.ARTIST_COLUMNS, sel,
          null, null );

      if ( c.moveToFirst ( ) )
      {
        return Artist.fromCursor ( c );
      }
    }
    finally
    {
      c.close ( );
    }

    return null;
  }

  /**
   * Bundle.getLong returns 0 when the "artist.id" key is absent.
   */
  protected final long getArtistId ()
  {
    return getArguments ( ).getLong ( "artist.id" );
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
