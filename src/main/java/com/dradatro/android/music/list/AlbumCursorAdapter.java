/*
 * Binds album cursor rows, read through Album.fromCursor, to a grid or list layout showing a
 * title, an info line and cover art. Art URLs come only from a map that loadAlbumArtUris fills
 * from a second cursor before it re-binds the rows. Rows without an entry show the default icon
 * over a color picked from the album id. Rows with an entry load through ImageLoader, and
 * AlbumImageListener clears that color once a bitmap arrives.
 */
package com.dradatro.android.music.list;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.music.R;
import com.dradatro.android.music.model.Album;
import com.dradatro.android.music.util.ImageUtils;
import com.dradatro.android.music.util.MusicHelper;

import java.util.HashMap;
import java.util.Map;

public class AlbumCursorAdapter extends ResourceCursorAdapter
{
	private DisplayImageOptions displayOptions;
	private boolean showArtistName = true;
	private Map<Long, String> albumArtUris = new HashMap<Long, String>();

	public AlbumCursorAdapter(Context context, boolean grid)
	{
		// The adapter starts with no cursor and flags 0, so it shows nothing until a cursor is
		// swapped in, and it registers no content observer.
		super(context, grid ? R.layout.list_item_album_grid : R.layout.list_item_album, null, 0);
		
		initDisplayOptions();
	}
	
	public AlbumCursorAdapter(Context context, boolean grid, boolean showArtistName)
	{
		this(context, grid);
		this.showArtistName = showArtistName;
	}
	
	private void initDisplayOptions()
	{
		// resetViewBeforeLoading clears a recycled view's previous cover before the new one fades
		// in over 1000 ms.
		displayOptions = (new DisplayImageOptions.Builder())
			.cacheInMemory(true)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(1000))
			.showImageForEmptyUri(R.drawable.ic_music_default)
			.showImageOnFail(R.drawable.ic_music_default)
			.build();
	}

	@Override
	public void bindView (View view, Context context, Cursor cursor)
	{
		AlbumViewHolder viewHolder = (AlbumViewHolder) view.getTag();

		// A cursor at or past its row count binds nothing and leaves the view's previous contents
		// in place.
		if(cursor.getPosition() < cursor.getCount())
		{
			if(viewHolder == null)
			{
				viewHolder = new AlbumViewHolder();
				viewHolder.image = (ImageView) view.findViewById(R.id.list_item_album_image);
				viewHolder.name = (TextView) view.findViewById(R.id.list_item_album_name);
				viewHolder.info = (TextView) view.findViewById(R.id.list_item_album_info);
				view.setTag(viewHolder);
			}

			ImageView artwork = viewHolder.image;
			Album album = Album.fromCursor(cursor);
			int quantity = album.songCount;
			String artist = album.artist;
			long id = album.id;
			viewHolder.name.setText(album.title);

			// Example: with showArtistName true, artist X and 3 songs, the line is "X, " followed
			// by MusicHelper's text for 3.
			String info = "";
			if(showArtistName)
			{
				info += artist + ", ";
			}
			info += MusicHelper.getSongsQuantityText(context, quantity);
			viewHolder.info.setText(info);
			
			String url = albumArtUris.get(id);
			if(url != null && !url.equals(""))
			{
				viewHolder.image.setBackgroundColor(context.getResources().getColor(ImageUtils.getColorResource(id)));
				ImageLoader.getInstance().displayImage(url, artwork, displayOptions, new AlbumImageListener(this, artwork, context));
			}
			else
			{
				artwork.setBackgroundColor(context.getResources().getColor(ImageUtils.getColorResource(id)));	
				artwork.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music_default));
			}
		}
	}
	
	public void loadAlbumArtUris(Cursor cursor)
	{
		// Entries are added or overwritten by album_id and never removed; a null or empty cursor
		// adds nothing but still re-binds every row.
		if(cursor != null && cursor.moveToFirst())
		{
			do
			{
				Long id = cursor.getLong(cursor.getColumnIndex("album_id"));
				String uri = cursor.getString(cursor.getColumnIndex("album_art_uri"));

				albumArtUris.put(id, uri);
			}
			while(cursor.moveToNext());
		}
		
		Log.i("Test", "changed art adapter");
		notifyDataSetChanged();
	}
}
