/*
 * Reuses the artist header of ArtistAlbumsFragment but lists the artist's songs instead of albums,
 * sorted by title. It swaps in its own layout, adapter and loader and hides the "All Songs"
 * button. Only the song count is shown under the name. shouldLoadSongs returns true, so item
 * clicks go to the base list behaviour instead of opening an album.
 */
package com.dradatro.android.music.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.SongCursorAdapter;
import com.dradatro.android.music.model.Artist;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Fragment that displays songs that belong to the specified artist.
 */
public class ArtistSongsFragment extends ArtistAlbumsFragment
{
  public static ArtistSongsFragment newInstance ( final Bundle arguments )
  {
    final ArtistSongsFragment f = new ArtistSongsFragment ( );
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
  public CursorLoader createListLoader ( )
  {
    // Uses the same filter as the album detail list, keyed on artist_id: music entries longer than
    // 5000 ms.
    final String sel = "is_music=? AND artist_id=? AND duration > 5000";
    final String [ ] prm = new String[] {"1", String.valueOf ( getArtistId ( ) ) };
    final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    return new CursorLoader ( getActivity ( ), uri, MediaStoreColumns.SONG_COLUMNS, sel, 
        prm, MediaStore.Audio.Media.TITLE );
  }

  @Override
  public boolean shouldLoadSongs ()
  {
    return true;
  }

  @Override
  protected void setupAllSongsButton ( final View view )
  {
    view.setVisibility ( View.GONE );
  }

  @Override
  protected void setArtistInfo ( final TextView info, final Artist a )
  {
    // Unlike the parent class, the album count is left out of the info line.
    info.setText ( MusicHelper.getSongsQuantityText ( getActivity ( ), a.songCount ) );
  }
}
