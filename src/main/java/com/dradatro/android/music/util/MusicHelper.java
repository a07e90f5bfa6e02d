/*
 * Static helpers for MediaStore playlists, album art, opening detail activities and positions
 * saved in the default SharedPreferences. Adding, removing and deleting playlists are handed to
 * AsyncTask classes, while creating a playlist and the queries run on the caller's thread. The
 * dialogs chain together: the add dialog's positive button opens the create dialog, whose listener
 * starts CreatePlaylistTask, which calls createPlaylist and then addToPlaylist. The playlist named
 * "Dradatro Playlist" is left out of the add dialog and is reached through getAppPlaylistId
 * instead.
 */
package com.dradatro.android.music.util;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Audio.Playlists;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradatro.android.music.MediaStoreColumns;
import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.R;
import com.dradatro.android.music.activity.AlbumViewActivity;
import com.dradatro.android.music.activity.ArtistViewActivity;
import com.dradatro.android.music.activity.GenreViewActivity;
import com.dradatro.android.music.activity.PlaylistViewActivity;
import com.dradatro.android.music.contentprovider.MusicDataAccess;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.Song;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicHelper {

	/**
	 * The count both selects the plural form and fills the string's format argument, so 1 takes
	 * the singular form.
	 */
	public static String getSongsQuantityText(Context context, int songcount) {
		return context.getResources().getQuantityString(R.plurals.songs, songcount, songcount);
	}

	public static String getAlbumsQuantityText(Context context, int albumcount) {
		return context.getResources().getQuantityString(R.plurals.albums, albumcount, albumcount);
	}

	public static void loadAlbumArt(Context context, ImageView imageView, DisplayImageOptions options, long albumId, long fallbackId) {
		String path = MusicDataAccess.getInstance(context).getAlbumArtUri(albumId);

		// The color from fallbackId is set first, so the view shows a tint behind the image while
		// ImageLoader fetches it, or behind the default drawable.
		imageView.setBackgroundColor(context.getResources().getColor(ImageUtils.getColorResource(fallbackId)));

		if (path != null && !path.equals("")) {

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path, imageView, options);
		} else {

			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music_default));
		}


	}


	/**
	 * Synchronized on the class. A null or empty lookup comes back as "", so callers only need to
	 * test for empty.
	 */
	public synchronized static String getAlbumArtPath(final Context context, final long albumId) {

		String path = MusicDataAccess.getInstance(context).getAlbumArtUri(albumId);

		if (path != null && !path.equals("")) {
			return path;
		}
		return "";
	}

	public static Uri albumArtUri(long albumId) {
		return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
	}

	public static void openAlbum(Context context, long albumId) {
		Intent intent = new Intent(context, AlbumViewActivity.class);
		// The id travels under the extra key "album.id"; the artist, genre and playlist openers
		// follow the same pattern with their own keys.
		intent.putExtra("album.id", albumId);
		context.startActivity(intent);
	}

	public static void openArtist(Context context, long artistId) {
		Intent intent = new Intent(context, ArtistViewActivity.class);
		intent.putExtra("artist.id", artistId);
		context.startActivity(intent);
	}

	public static void openGenre(Context context, long genreId) {
		Intent intent = new Intent(context, GenreViewActivity.class);
		intent.putExtra("genre.id", genreId);
		context.startActivity(intent);
	}

	public static void openPlaylist(Context context, long playlistId) {
		Intent intent = new Intent(context, PlaylistViewActivity.class);
		intent.putExtra("playlist.id", playlistId);
		context.startActivity(intent);
	}

	public static void addToPlaylist(final Context context, final long audioId, final long playlistId) {
		// Returns at once; the playlist is not yet updated when this method returns.
		new AddToPlaylistTask(context, playlistId, audioId).execute();
	}

	public static void saveLastPlayedPosition(final Context context, final int pos) {
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("last_played_pos", pos).commit();
	}

	public static int getLastPlayedPosition(final Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The logged value is read separately and clamped to 0 only in the message, so it can
		// differ from the returned value.
		Log.i("Test", "loaded last played position: " + Math.max(0, preferences.getInt("last_played_pos", -1)));
		int pos = preferences.getInt("last_played_pos", -1);
		// any negative value counts as "no saved position"
		if (pos >= 0 || pos == -1) {
			return pos;
		} else {
			return -1;
		}
	}

	public static long getAppPlaylistId(final Context context) {

		final ContentResolver resolver = context.getContentResolver();
		final Uri content = Playlists.EXTERNAL_CONTENT_URI;

		// Only the first matching row is used. The finally block closes the cursor even when the
		// id is returned from inside the try.
		final Cursor cursor = resolver.query(content, new String[] { Playlists._ID }, "name='Dradatro Playlist'", null, null);
		if (cursor != null) {

			try {

				if (cursor.moveToNext()) {

					return cursor.getLong(0);
				}

			} finally {

				cursor.close();
			}
		}
		// the playlist does not exist yet, so create it
		return MusicHelper.createPlaylist(context, "Dradatro Playlist");
	}

	public static void updatePlaylistMembers(final Context context, final List<Song> songs, final long playlistId) {

		final ContentResolver resolver = context.getContentResolver();
		final Uri content = Playlists.Members.getContentUri("external", playlistId);

		// The delete and the bulk insert are separate resolver calls, so between them the playlist
		// has no members.
		final int delCount = resolver.delete(content, null, null);

		MusicLog.debug("deleted: " + delCount);

		// For songs [LocalSong a, other item, LocalSong b], values becomes [a at order 0, b at
		// order 1, null] and two rows are inserted.
		final ContentValues[] values = new ContentValues[songs.size()];
		int i = 0;
		for (int pos = 0; pos < songs.size(); pos++) {
			if (songs.get(pos) instanceof LocalSong) {
				final LocalSong song = (LocalSong) songs.get(pos);

				final ContentValues value = new ContentValues();
				// i counts only LocalSong items, so play orders run 0, 1, 2 with no gaps where other
				// items were skipped.
				value.put(Playlists.Members.PLAY_ORDER, i);
				value.put(Playlists.Members.AUDIO_ID, song.getId());
				values[i] = value;
				i++;
			}
		}

		// Only the first i entries are filled; the rest, left by skipped items, stay null.
		final int insertCount = resolver.bulkInsert(content, Arrays.copyOf(values, i));
		MusicLog.debug("inserted: " + insertCount);

	}

	public static void removeFromPlaylist(final Context context, final long audioId, final long playlistId, final String songTitle) {
		new RemoveFromPlaylistTask(context, playlistId, audioId, songTitle).execute();
	}

	/**
	 * Runs the insert on the calling thread and returns -1 when the insert yields no URI or
	 * anything throws.
	 */
	public static long createPlaylist(final Context context, final String playlistName) {
		long id = -1;
		ContentValues values = new ContentValues();
		values.put(Playlists.NAME, playlistName);
		try {
			Uri uri = context.getContentResolver().insert(Playlists.EXTERNAL_CONTENT_URI, values);
			if (uri != null) {
				// The returned URI ends in the new row id, e.g. a URI ending in /17 gives 17; a
				// non-numeric segment throws and leaves -1.
				id = Long.valueOf(uri.getLastPathSegment());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public static void deletePlaylist(final Context context, final long playlistId) {

		new DeletePlaylistTask(context, playlistId).execute();
	}

	public static void showAddToPlaylistDialog(final Context context, final long audioId) {

		// Newest playlists come first. This cursor is also handed to the row listener, so list
		// positions map to the same rows.
		final Cursor cursor = context.getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI, MediaStoreColumns.NAME_COLUMNS, "name<>'Dradatro Playlist'", null, "date_added DESC");

		// The playlist NAME column supplies the row labels, and the positive button opens the
		// create dialog for the same audio id.
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.add_to_playlist)
				.setCursor(cursor, new AddToPlaylistClickListener(cursor, context, audioId), Playlists.NAME)
				.setPositiveButton(R.string.create_playlist, new ShowCreatePlaylistClickListener(context, audioId))
				.create();

		dialog.show();
	}

	public static void showCreatePlaylistDialog(final Context context, final long audioId) {
		// The cast needs the layout's root view to be a TextView.
		final TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_create_playlist, null);

		// The handler is built here on the caller's thread, so the task's background messages show
		// their toast on that thread.
		final Handler handler = new InvalidNameHandler(context);

		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.create_playlist)
				.setView(view)
				.setPositiveButton(R.string.create, new CreatePlaylistClickListener(view, context, audioId, handler))
				.setNegativeButton(R.string.cancel, new DismissClickListener())
				.create();

		// Opens the soft keyboard once the name field takes focus.
		view.setOnFocusChangeListener(new SoftInputFocusListener(dialog));
		dialog.show();
	}

	public static void confirmDeletePlaylist(final Context context, final long playlistId) {
		// Only a delete button is set; without a cancel button the dialog is closed by back or by
		// a tap outside it.
		final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.do_you_really_want_to_delete_this_playlist)
				.setPositiveButton(R.string.delete, new DeletePlaylistClickListener(context, playlistId)).create();

		dialog.show();
	}

	public static LocalSong getSongById(final Context context, final long audioId) {
		Cursor cursor = null;
		try {
			// Audio id 123 gives the clause "_id=123". A null cursor or no matching row returns
			// null, and the cursor is closed in every case.
			cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, MediaStoreColumns.SONG_COLUMNS, Media._ID + "=" + String.valueOf(audioId), null, null);
			if (cursor == null) {
				return null;
			}
			if (cursor.moveToFirst()) {
				return LocalSong.fromCursor(cursor);
			} else {
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}


	}

	public static ArrayList<LocalSong> getPlaylistSongs(final Context context, final long playlistId) {

		// -1 is the failure value of createPlaylist and getAppPlaylistId, and it returns null
		// rather than an empty list.
		if (playlistId == -1)
		{
			return null;
		}
		
		Cursor cursor = null;
		try {
			// Rows come back in play order. A null cursor leaves the list empty instead of null.
			cursor = context.getContentResolver().query(Playlists.Members.getContentUri("external", playlistId), MediaStoreColumns.AUDIO_ID_COLUMNS, null, null, Playlists.Members.PLAY_ORDER);
			ArrayList<LocalSong> songs = new ArrayList<LocalSong>();
			while (cursor != null && cursor.moveToNext()) {
				songs.add(LocalSong.fromCursor(cursor));
			}
			return songs;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static void saveLastPagerPosition(final Context context, final int pos) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("last_pager_pos", pos).commit();
	}

	public static int getLastPagerPosition(final Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		// -1 means no pager position has been saved yet.
		return preferences.getInt("last_pager_pos", -1);
	}

}
