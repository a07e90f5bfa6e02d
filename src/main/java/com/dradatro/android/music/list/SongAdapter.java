/*
 * Shows the player's playback queue as a list. The count, items, insert, remove, clear and empty
 * checks all delegate to the MusicPlayer singleton's queue, so the queue owns the data, not this
 * adapter. Each row shows art from a map of album ids to art URIs filled by loadAlbumArtUris, plus
 * the title and artist. The current index gets a now-playing indicator, and each row has an
 * options button whose choices are handled by SongMenuListener.
 */
package com.dradatro.android.music.list;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.common.ui.view.dialog.ItemDialog;
import com.dradatro.android.common.ui.view.dialog.Builder;
import com.dradatro.android.music.R;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.ui.NowPlayingIndicator;
import com.dradatro.android.music.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongAdapter extends ArrayAdapter
{
	final Activity activity;
	private final DisplayImageOptions displayOptions;
	private final Map<Long, String> albumArtUris = new HashMap<Long, String>();
	/**
	 * Set by removeSong and consumed by the next bind of the current row while playing, which then
	 * calls restartPlay instead of play.
	 */
	private boolean restartPending = false;

	@Override
	public Object getItem( int position )
	{
		return getSongAt( position );
	}

	@Override
	public void insert( Object object, int index)
	{
		insertSong( (Song) object, index);
	}

	@Override
	public void remove( Object object )
	{
		removeSong( (Song) object );
	}

	public SongAdapter( Activity activity, List<Song> songs )
	{
		// The empty list passed to the superclass is not what getCount or getItem read; both use
		// the player's queue.
		super( activity.getApplicationContext(), 0, new ArrayList<LocalSong>() );
		this.activity = activity;
		this.displayOptions = (new DisplayImageOptions.Builder())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.ic_music_default)
			.showImageForEmptyUri(R.drawable.ic_music_default)
			.build();
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		View rowView = convertView;

		// A recycled row already carries its SongHolder tag, so views are looked up only when a
		// row is first inflated.
		if ( rowView == null )
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate( R.layout.list_item_song_playlist, parent, false );

			SongHolder songHolder = new SongHolder();
			songHolder.artwork = (ImageView) rowView.findViewById( R.id.list_item_song_image );
			songHolder.title = (TextView) rowView.findViewById( R.id.list_item_song_title );
			songHolder.artist = (TextView) rowView.findViewById( R.id.list_item_song_artist );
			songHolder.nowPlaying = (NowPlayingIndicator) rowView.findViewById( R.id.list_item_song_now_playing );
			songHolder.optionsButton = (ImageView) rowView.findViewById( R.id.list_item_song_playlist_options_button );

			rowView.setTag( songHolder );
		}

		LocalSong song = getSongAt( position );
		SongHolder songHolder = (SongHolder) rowView.getTag();

		// Art is looked up by album id, but the background color is chosen from the song id. Only
		// a null URL gets the placeholder. A queued item that is not a LocalSong (song null) gets
		// the placeholder as for id -1, empty texts and no menu.
		String url = song == null ? null : albumArtUris.get(song.getAlbumId());
		if(url != null)
		{
			ImageLoader.getInstance().displayImage(url, songHolder.artwork, displayOptions);
			songHolder.artwork.setBackgroundColor(activity.getResources().getColor(ImageUtils.getColorResource(song.getId())));
		}
		else
		{
			songHolder.artwork.setBackgroundColor(activity.getResources().getColor(ImageUtils.getColorResource(song == null ? -1 : song.getId())));
			songHolder.artwork.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_music_default));
		}
		
		songHolder.title.setText( song == null ? "" : song.getTitle() );
		songHolder.artist.setText( song == null ? "" : song.getArtist() );

		// Example: if getCurrentIndex returns 2, only position 2 shows the indicator and a bold
		// title; every other row pauses and hides its indicator and resets to normal weight, which
		// recycled rows need.
		if ( ( position == MusicPlayer.getInstance( activity ).getCurrentIndex() ) )
		{
			if ( songHolder.nowPlaying.getVisibility() == View.GONE )
			{
				songHolder.nowPlaying.setVisibility( View.VISIBLE );
			}

			if ( MusicPlayer.getInstance( activity ).isPlaying() )
			{
				// The flag is cleared on first use, so one bind restarts the animation; if the
				// player is paused at that bind, or the bound row is not current, the flag stays
				// set for a later bind.
				if ( restartPending )
				{
					restartPending = false;
					songHolder.nowPlaying.restartPlay();
				}
				else
				{
					songHolder.nowPlaying.play();
				}
			}
			else
			{
				songHolder.nowPlaying.pause();
			}

			songHolder.title.setTypeface( null, Typeface.BOLD );
		}
		else
		{
			songHolder.nowPlaying.pause();
			songHolder.nowPlaying.setVisibility( View.GONE );
			songHolder.title.setTypeface( null, Typeface.NORMAL );
		}

		if ( song != null )
		{
			showSongMenu( songHolder.optionsButton, song );
		}
		else
		{
			songHolder.optionsButton.setOnClickListener( null );
		}

		return rowView;
	}

	/**
	 * The dialog is built at bind time and opened through the button's click listener; the item
	 * order here must match the position switch in SongMenuListener, from 0 add to playlist to 3
	 * remove from queue.
	 */
	protected void showSongMenu( final View view, final LocalSong song )
	{
		ItemDialog dialog = new Builder( activity ).setAnchor( view ).setItemSelectedListener( new SongMenuListener(this, song) ).build();

		dialog.addItem( activity.getString( R.string.add_to_playlist ), null );
		dialog.addItem( activity.getString( R.string.go_to_album ), null );
		dialog.addItem( activity.getString( R.string.go_to_artist ), null );
		dialog.addItem( activity.getString( R.string.remove_from_queue ), null );

		view.setOnClickListener( new DialogDismissListener(this, dialog) );
	}

	public void moveSong( int from, int to )
	{
		MusicPlayer.getInstance( activity ).move( from, to );
	}

	@Override
	public boolean isEmpty()
	{
		// A null queue counts as empty, matching getCount's result of 0.
		return MusicPlayer.getInstance( activity ).getQueue() != null ? MusicPlayer.getInstance( activity ).getQueue().isEmpty() : true;
	}

	@Override
	public void clear()
	{
		MusicPlayer.getInstance( activity ).clearQueue();
	}

	@Override
	public int getCount()
	{
		return MusicPlayer.getInstance( activity ).getQueue() != null ? MusicPlayer.getInstance( activity ).getQueue().size() : 0;
	}

	public LocalSong getSongAt( int position )
	{
		// Unlike getCount, this does not check for a null queue, and the position must be below
		// the queue size; queued items that are not LocalSong come back as null.
		Song song = MusicPlayer.getInstance( activity ).getQueue().get( position );
		return song instanceof LocalSong ? (LocalSong) song : null;
	}

	public void insertSong( Song song, int index )
	{
		MusicPlayer.getInstance( activity ).insertIntoQueue( song, index );
	}

	public void removeSong( Song song )
	{
		restartPending = true;
		MusicPlayer.getInstance( activity ).removeFromQueue( song );
	}
	
	public void loadAlbumArtUris(Cursor cursor)
	{
		// Works like AlbumCursorAdapter's version: it adds or overwrites entries by album_id,
		// removes none, and re-binds even for a null or empty cursor.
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
		
		notifyDataSetChanged();
	}
}
