package com.dradatro.android.music.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.music.R;
import com.dradatro.android.music.contentprovider.MusicContentProvider;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.util.MusicHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Lists the media store's artists, albums and songs that match the search query, under sticky
 * section headers.
 */
public class SearchFragment extends SherlockFragment
{
  SearchResultsAdapter adapter;

  /**
   * Album id to the art uri that the app's content provider stores.
   */
  final Map<Long, String> albumArtUris = new HashMap<Long, String> ( );

  /**
   * Maps the search cursor's type column: 1 for "artist", 2 for "album", 3 for a song (its audio
   * mime type).
   */
  public static int getItemType ( final String type )
  {
    // Example: "artist" gives 1. Any other value, null included, gives 3.
    if ( "artist".equals ( type ) )
    {
      return 1;
    }
    if ( "album".equals ( type ) )
    {
      return 2;
    }
    return 3;
  }

  @Override
  public View onCreateView ( final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState )
  {
    final View view = inflater.inflate ( R.layout.fragment_search, container, false );
    final StickyListHeadersListView list = (StickyListHeadersListView) view
        .findViewById ( android.R.id.list );

    // Starts with no cursor; search() supplies one.
    adapter = new SearchResultsAdapter ( this, getActivity ( ), null, null );
    list.setAdapter ( adapter );
    list.setOnItemClickListener ( new SearchItemClickListener ( this ) );

    // Art uris are read once each time the view is created, on the main thread. Later changes in
    // the provider are seen only after the view is rebuilt.
    final Cursor cursor = getActivity ( ).getContentResolver ( ).query (
        MusicContentProvider.albumArtUri, new String []
        { "album_id", "album_art_uri" }, null, null, null );
    while ( cursor.moveToNext ( ) )
    {
      // If an album id appears twice, the later row's uri replaces the earlier one.
      albumArtUris.put ( cursor.getLong ( 0 ), cursor.getString ( 1 ) );
    }
    cursor.close ( );
    return view;
  }

  /**
   * Shows the matches of the query; an empty query shows nothing.
   */
  public void search ( final String query )
  {
    Cursor cursor = null;
    if ( !TextUtils.isEmpty ( query ) )
    {
      // The query is uri-encoded so that spaces and slashes stay within one path segment.
      cursor = getActivity ( ).getContentResolver ( ).query (
          Uri.parse ( "content://media/external/audio/search/fancy/" + Uri.encode ( query ) ),
          null, null, null, null );
    }
    // The adapter lowercases only the title, so the filter is kept in lower case.
    adapter.filter = query.toLowerCase ( );
    // changeCursor closes the previous cursor, and a null cursor empties the list.
    adapter.changeCursor ( cursor );
  }

  /**
   * Plays the song with this media store id on its own.
   */
  void playSong ( final long songId, final MusicPlayer player )
  {
    final List<LocalSong> songs = new ArrayList<LocalSong> ( );
    songs.add ( MusicHelper.getSongById ( getActivity ( ), songId ) );
    // Index 0 starts the only song at once.
    player.play ( songs, 0 );
  }
}
