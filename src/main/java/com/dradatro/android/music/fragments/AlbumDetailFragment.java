/*
 * Shows one album's tracks. The list loader queries the media store for music entries with the
 * album id held in the fragment arguments, ordered by track number. The header is filled from a
 * separate synchronous lookup of the same album. The layout, adapter and loader are handed to
 * BaseListFragment through its override hooks, and this fragment uses no second loader.
 */
package com.dradatro.android.music.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.SongCursorAdapter;
import com.dradatro.android.music.model.Album;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Fragment that displays list of tracks on the album.
 */
public class AlbumDetailFragment extends BaseListFragment
{
  /**
   * Arguments are expected to carry a long under "album.id"; without it getLong yields 0, and both
   * the list and the header query album 0.
   */
  public static AlbumDetailFragment newInstance ( final Bundle arguments ) 
  {
    final AlbumDetailFragment f = new AlbumDetailFragment ( );
    f.setArguments ( arguments ); 
    return f;
  }

  @Override
  public int getLayoutId ()
  {
    return R.layout.fragment_list_detail;
  }

  @Override
  public ResourceCursorAdapter createAdapter ( )
  {
    return new SongCursorAdapter ( getActivity ( ), (short) 1 );
  }

  @Override
  public boolean usesSecondLoader ()
  {
    return false;
  }

  @Override
  public CursorLoader createListLoader ( )
  {
    // Only rows flagged as music, belonging to this album and longer than five seconds are listed,
    // since media store durations are in milliseconds; a 4000 ms clip is filtered out.
    final String sel = "is_music=? AND album_id=? AND duration > 5000";
    final String [ ] prm = new String[] {"1", String.valueOf ( getAlbumId ( ) ) };
    final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    return new CursorLoader ( getActivity ( ), uri, MediaStoreColumns.SONG_COLUMNS, sel, 
        prm, MediaStore.Audio.Media.TRACK );
  }

  @Override
  public View getHeaderView ( final ViewGroup root )
  {
    final View v = LayoutInflater.from ( getActivity ( ) ).inflate (
        R.layout.header_album_view, root, false );

    final TextView title = (TextView) v.findViewById ( R.id.header_album_view_title );
    final TextView artist = (TextView) v.findViewById ( R.id.header_album_view_artist );
    final TextView songCount = (TextView) v
        .findViewById ( R.id.header_album_view_song_count );

    final ImageView image = (ImageView) v.findViewById ( R.id.header_album_view_image );

    // Runs a blocking content-resolver query on the calling thread. When no album row matches, the
    // header keeps its layout defaults and the action bar title is left unchanged.
    final Album a = findAlbum ( getAlbumId ( ) );
    if ( a != null )
    {
      title.setText ( a.title );
      artist.setText ( a.artist );
      songCount.setText ( MusicHelper.getSongsQuantityText ( getActivity ( ), a.songCount ) );
      // Images are cached in memory and the view is cleared before each load. The default music
      // icon stands in for failed or empty URIs, and loaded art fades in over 1000 ms.
      final DisplayImageOptions o = new DisplayImageOptions.Builder ( ).cacheInMemory(true)
          .resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_music_default)
          .showImageForEmptyUri(R.drawable.ic_music_default).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(1000)).build();

      MusicHelper.loadAlbumArt ( getActivity ( ), image, o, a.id, a.id );
      getSherlockActivity ( ).getSupportActionBar ( ).setTitle ( a.title );
    }

    return v;
  }

  private Album findAlbum ( final long albumId )
  {
    final ContentResolver r = getActivity ( ).getContentResolver ( );
    // Selects by _id with the id concatenated as a number; only the first row, if any, is turned
    // into an Album.
    final String sel = "_id=" + String.valueOf ( albumId );

    Cursor c = null;
    try
    {
      c = r.query ( MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStoreColumns.ALBUM_COLUMNS, sel, null, null );

      if ( c.moveToFirst ( ) )
      {
        return Album.fromCursor ( c );
      }
    }
    finally
    {
      c.close ( );
    }

    return null;
  }

  private final long getAlbumId ()
  {
    return getArguments ( ).getLong ( "album.id" );
  }
}
