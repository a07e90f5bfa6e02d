/*
 * Binds artist cursor rows to a list layout showing the name, a pluralized album count and art.
 * Unlike the album adapter, each art URI is looked up from MusicDataAccess during the bind itself.
 * Rows with no URI show the default icon over a color picked from the artist id. The loader shows
 * that same icon while loading, for an empty URI and on failure.
 */
package com.dradatro.android.music.list;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Artists;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.music.R;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.util.ImageUtils;

public class ArtistCursorAdapter extends ResourceCursorAdapter
{
	private DisplayImageOptions displayOptions;

	public ArtistCursorAdapter(Context context)
	{
		super(context, R.layout.list_item_artist, null, 0);
		
		displayOptions = (new DisplayImageOptions.Builder())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.resetViewBeforeLoading(true)
			.showImageOnFail(R.drawable.ic_music_default)
			.showImageForEmptyUri(R.drawable.ic_music_default)
			.showImageOnLoading(R.drawable.ic_music_default)
			.build();
	}

	@Override
	public void bindView (View view, Context context, Cursor cursor)
	{
		ArtistViewHolder viewHolder = (ArtistViewHolder) view.getTag();
		
		if(viewHolder == null)
		{
			viewHolder = new ArtistViewHolder();
			viewHolder.image = (ImageView) view.findViewById(R.id.list_item_artist_image);
			viewHolder.name = (TextView) view.findViewById(R.id.list_item_artist_name);
			viewHolder.info = (TextView) view.findViewById(R.id.list_item_artist_info);
			view.setTag(viewHolder);
		}

		ImageView artwork = viewHolder.image;
		// getColumnIndexOrThrow makes a cursor without _ID, ARTIST or NUMBER_OF_ALBUMS fail here,
		// so the query must project those columns, as ARTIST_COLUMNS does.
		long id = cursor.getLong(cursor.getColumnIndexOrThrow(Artists._ID));
		String artist = cursor.getString(cursor.getColumnIndexOrThrow(Artists.ARTIST));
		String url = MusicDataAccess.getInstance(context).getArtistArtUri(id);
		
		if(url != null && !url.equals(""))
		{
			ImageLoader.getInstance().displayImage(url, artwork, displayOptions, null);
		}
		else
		{
			artwork.setBackgroundColor(context.getResources().getColor(ImageUtils.getColorResource(id)));	
			artwork.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music_default));
		}
		
		viewHolder.name.setText(artist);

		int quantity = cursor.getInt(cursor.getColumnIndexOrThrow(Artists.NUMBER_OF_ALBUMS));
		// Example: in English, a quantity of 1 picks the singular form and 3 picks the plural
		// form, and the number is passed again as the format argument.
		viewHolder.info.setText(context.getResources().getQuantityString(R.plurals.albums, quantity, quantity));
	}
}
