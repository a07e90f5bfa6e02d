/*
 * Binds search result rows for a list with sticky headers. Each cursor row carries a type string
 * in column 1, which SearchFragment.getItemType maps to 1 for artists, 2 for albums and any other
 * value for songs. That number also serves as the header id, so rows group under Artists, Albums
 * or Songs headers. Column positions differ per type, album art comes from the fragment's
 * albumArtUris keyed by album id, and the part of the title matching the filter is bolded.
 */
package com.dradatro.android.music.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.support.v4.widget.ResourceCursorAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.dradatro.android.music.R;
import com.dradatro.android.music.util.ImageUtils;
import com.dradatro.android.music.util.MusicHelper;

/**
 * Adapter that handles everything about search results currently present on screen.
 */
@SuppressLint ( "DefaultLocale" )
class SearchResultsAdapter extends ResourceCursorAdapter implements StickyListHeadersAdapter
{
  final SearchFragment fragment;

  /**
   * Search phrase that is used to display selections.
   */
  public String filter;
  // Built once per adapter and shared by every row: it caches in memory, clears the view before
  // loading, and shows the default icon while loading, on failure and for empty URIs.
  private final DisplayImageOptions imageOptions;

  /**
   * Constructor for search results.
   * 
   * @param context Context.
   * @param cursor Results cursor.
   * @param filter Search phrase.
   */
  public SearchResultsAdapter ( SearchFragment fragment, final Context context, final Cursor cursor,
      final String filter )
  {
    // autoRequery is false, so the adapter changes only when a new cursor is supplied.
    super ( context, R.layout.list_item_simple_search, cursor, false );
    this.fragment = fragment;
    this.filter = filter;
    imageOptions = new DisplayImageOptions.Builder ( ).cacheInMemory(true)
        .resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_music_default)
        .showImageForEmptyUri(R.drawable.ic_music_default).showImageOnLoading(R.drawable.ic_music_default).build();
  }

  @Override
  public View getHeaderView ( final int position, View convertView, final ViewGroup parent )
  {
    HeaderViewHolder holder = null;

    // Header views are recycled. A new view stores its holder as its tag, and a recycled view
    // reuses that holder instead of calling findViewById again.
    if ( convertView == null )
    {
      holder = new HeaderViewHolder ( this );

      convertView = LayoutInflater.from ( mContext ).inflate (
          R.layout.list_item_search_header, parent, false );
      holder.titleView = (TextView) convertView.findViewById ( R.id.list_item_search_header_text );
      convertView.setTag ( holder );
    }
    else
    {
      holder = (HeaderViewHolder) convertView.getTag ( );
    }

    holder.titleView.setText ( getHeaderTitle ( position ) );
    return convertView;
  }

  /**
   * Returns title for headers in list (namely "Songs", "Albums" and "Artists").
   * 
   * @param position Header position index.
   * @return Title that corresponds to the specified position.
   */
  private String getHeaderTitle ( int position )
  {
    String title;
    // The header id is the item type, so 1 gives Artists, 2 gives Albums, and every other value,
    // including 3, gives Songs.
    switch ( (int) getHeaderId ( position ) )
    {
      case 1 :
        title = mContext.getResources ( ).getString ( R.string.artists );
        break;
      case 2 :
        title = mContext.getResources ( ).getString ( R.string.albums );
        break;
      default :
        title = mContext.getResources ( ).getString ( R.string.songs );
        break;
    }
    return title;
  }

  @Override
  public void bindView ( final View view, final Context context, final Cursor cursor )
  {
    ItemViewHolder holder = (ItemViewHolder) view.getTag ( );

    if ( holder == null )
    {
      holder = new ItemViewHolder ( this );
      holder.image = (ImageView) view.findViewById ( R.id.list_item_playlist_image );
      holder.title = (TextView) view.findViewById ( R.id.list_item_playlist_name );
      holder.info = (TextView) view.findViewById ( R.id.list_item_playlist_info );

      view.setTag ( holder );
    }

    final String type = cursor.getString ( 1 );
    String title = null;
    String info = null;
    // Stays -1 for artist rows, so their art lookup in albumArtUris uses the key -1.
    long id = -1;
    
    // handle different elements
    switch ( SearchFragment.getItemType ( type ) )
    {
      case 1 : // if artist, display the name and an empty description
        title = cursor.getString ( 2 );
        info = "";
        break;
      case 2 : // if album, display corresponding text
        // For album rows, column 0 is the album id, column 3 the title and column 2 the secondary
        // text.
        id = cursor.getLong ( 0 );
        title = cursor.getString ( 3 );
        info = cursor.getString ( 2 );
        break;
      default : // if song, display corresponding text
        // For song rows, column 4 is the title, and the info line joins column 3 and column 2 with
        // a dash; values "A" and "B" give "A - B".
        title = cursor.getString ( 4 );
        info = cursor.getString ( 3 ) + " - " + cursor.getString ( 2 );

        final int columnIndex = cursor.getColumnIndex (MediaStore.Audio.Media.ALBUM_ID);

        if ( columnIndex != -1 )
        {
          cursor.getLong ( columnIndex );
        }
        // The album id used for the art is found by looking up the song with the id in column 0
        // through MusicHelper, once per bind.
        id = MusicHelper.getSongById ( fragment.getActivity ( ), cursor.getLong ( 0 ) ).getAlbumId ( );
    }

    String uri = fragment.albumArtUris.get ( id );
    // Only a non-empty stored URI goes to the image loader. Otherwise the image gets a background
    // colour picked from the column 0 value, plus the default music icon.
    if ( uri != null && !uri.equals ( "" ) )
    {
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage( uri, holder.image, imageOptions );
    }
    else
    {
      holder.image.setBackgroundColor ( context.getResources ( ).getColor (
          ImageUtils.getColorResource ( cursor.getInt ( 0 ) ) ) );
      holder.image.setImageDrawable ( context.getResources ( ).getDrawable (
          R.drawable.ic_music_default ) );
    }

    if ( TextUtils.isEmpty ( title ) )
      holder.title.setText ( context.getResources ( ).getString ( R.string.no_name ) );

    // search highlighting
    else if (title != null && filter != null)
    {
      // The title is lower-cased before the filter is searched for. For title "Blue Sky" and
      // filter "sky" the index is 5, so the span covers characters 5 to 8, with 8 exclusive.
      int index = title.toLowerCase ( ).indexOf ( filter );

      if (index != -1)
      {
        Spannable text = new SpannableString( title );
        text.setSpan(new StyleSpan(Typeface.BOLD), index, index + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setText ( text );
      }
      else
      {
        holder.title.setText ( title );
      }
    }
    else
    {
      holder.title.setText ( title );
    }

    // Empty info, as on artist rows, hides the secondary line; the text is set either way.
    if ( TextUtils.isEmpty ( info ) )
    {
      holder.info.setVisibility ( View.GONE );
    }
    else
    {
      holder.info.setVisibility ( View.VISIBLE );
    }

    holder.info.setText ( info );
  }

  @Override
  public long getHeaderId ( final int position )
  {
    // This moves the shared cursor, which changes its current row. A position the cursor cannot
    // reach throws IndexOutOfBoundsException.
    final Cursor cursor = getCursor ( );
    if ( cursor.moveToPosition ( position ) )
    {
      return SearchFragment.getItemType ( cursor.getString ( 1 ) );
    }

    throw new IndexOutOfBoundsException ( );
  }
}
