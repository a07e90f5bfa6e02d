/*
 * Binds song cursor rows to list items in one of four layouts chosen by listType, reading each
 * song through LocalSong.fromCursor. Album art URIs come from a separate cursor passed to
 * loadAlbumArtUris, which fills a map keyed by album id and refreshes the list. Rows without a URI
 * show a coloured default icon. Each bind attaches an options dialog whose item order
 * SongCursorMenuListener depends on. Outside playlist lists, each bind also syncs the now-playing
 * indicator with the shared MusicPlayer.
 */
package com.dradatro.android.music.list;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.common.ui.view.dialog.ItemDialog;
import com.dradatro.android.common.ui.view.dialog.Builder;
import com.dradatro.android.music.R;
import com.dradatro.android.music.model.MusicPlayer;
import com.dradatro.android.music.model.LocalSong;
import com.dradatro.android.music.model.Song;
import com.dradatro.android.music.util.ImageUtils;
import com.dradatro.android.music.ui.LetterBox;
import com.dradatro.android.music.ui.NowPlayingIndicator;

import java.util.HashMap;
import java.util.Map;

public class SongCursorAdapter extends ResourceCursorAdapter {
    final Activity activity;
    // 0: default, 1: simple, 2: charts, 3: playlist
    final short listType;
    /**
     * Maps album id to art URI. It stays empty until loadAlbumArtUris runs, so the first binds
     * show the placeholder.
     */
    private final Map<Long, String> albumArtUris = new HashMap<Long, String>();
    /**
     * The default icon is shown while loading, on failure and for an empty URI, and images are
     * cached in memory and on disk. Resetting the view before loading keeps a recycled row from
     * showing another album's art.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_music_default).showImageForEmptyUri(R.drawable.ic_music_default).showImageOnLoading(R.drawable.ic_music_default).build();
    final MusicPlayer playerManager;
    /**
     * Set only by the three-argument constructor and otherwise 0. The menu reads it when a song is
     * removed from a playlist list (listType 3).
     */
    long playlistId;

    public SongCursorAdapter(final Activity context, final short listType) {
        // Types 0 and 3 share the full song layout, type 1 uses the simple layout, and 2 or any
        // other value uses the charts layout. The cursor starts as null and must be supplied
        // later.
        super(context, listType == 0 ? R.layout.list_item_song
                                                                : listType == 1 ? R.layout.list_item_song_simple
                                                                            : listType == 3 ? R.layout.list_item_song
                                                                                        : R.layout.list_item_song_charts, null, 0);
        this.playerManager = MusicPlayer.getInstance(context.getApplicationContext());
        this.activity = context;
        this.listType = listType;
    }

    public SongCursorAdapter(final Activity context, final short listType, final long playlistId) {
        this(context, listType);
        this.playlistId = playlistId;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        SongViewHolder holder = (SongViewHolder) view.getTag();
        if (holder == null) {
            holder = new SongViewHolder();
            holder.title = (TextView) view.findViewById(R.id.list_item_song_title);
            holder.nowPlaying = (NowPlayingIndicator) view.findViewById(R.id.list_item_song_now_playing);
            holder.optionsButton = (ImageView) view.findViewById(R.id.list_item_song_options_button);

            // The simple layout (type 1) looks up no artwork or artist views, so those holder
            // fields stay null and are never touched for it. Only charts rows (type 2) get a
            // position letter box, and it may show more than one character.
            if (listType != 1) {
                holder.artwork = (ImageView) view.findViewById(R.id.list_item_song_image);
                holder.artist = (TextView) view.findViewById(R.id.list_item_song_artist);
                if (listType == 2) {
                    holder.letterBox = (LetterBox) view.findViewById(R.id.list_item_song_chart_position);
                    holder.letterBox.setLetterBoxColors(mContext.getResources().getIntArray(R.array.letter_box_colors));
                    holder.letterBox.setShowOnlyOneCharacter(false);
                }
            }

            view.setTag(holder);
        }

        final LocalSong song = LocalSong.fromCursor(cursor);

        final ImageView artwork = holder.artwork;
        if (listType != 1) {
            final String albumArtUri = albumArtUris.get(song.getAlbumId());
            // The placeholder background colour is picked by ImageUtils from the song id.
            // AlbumArtLoadListener clears it once real art loads.
            if (albumArtUri == null || albumArtUri.equals("")) {
                artwork.setBackgroundColor(context.getResources().getColor(ImageUtils.getColorResource(song.getId())));
                artwork.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music_default));
            } else {
                holder.artwork.setBackgroundColor(mContext.getResources().getColor(ImageUtils.getColorResource(song.getId())));
                ImageLoader.getInstance().displayImage(albumArtUri, artwork, imageOptions, new AlbumArtLoadListener(this, artwork));
            }
            holder.artist.setText(song.getArtist());
            if (listType == 2) {
                // The chart position is the cursor row plus one, so the first row shows 1 and the
                // tenth row shows 10.
                holder.letterBox.setText(String.valueOf(cursor.getPosition() + 1));
            }
        }
        holder.title.setText(song.getTitle());

        showSongMenu(holder.optionsButton, song);

        // Playlist lists (type 3) skip the now-playing update entirely.
        if (listType != 3) {
            updatePlayingIndicator(song, holder);
        }
    }

    /**
     * A row counts as current only when the player's current item is a LocalSong with the same id.
     * Every other row is paused and hidden.
     */
    protected void updatePlayingIndicator(final LocalSong song, final SongViewHolder holder) {
        if (playerManager != null) {
            final Song playingSong = playerManager.getCurrentItem();
            if (playingSong != null && playingSong instanceof LocalSong && song.getId() == ((LocalSong) playingSong).getId()) {
                if (playerManager.isPlaying()) {
                    holder.nowPlaying.play();
                } else {
                    holder.nowPlaying.pause();
                }
                return;
            }
        }
        holder.nowPlaying.pause();
        holder.nowPlaying.setVisibility(View.GONE);
    }

    protected void showSongMenu(View anchor, final LocalSong song) {
        final ItemDialog dialog = new Builder(activity).setAnchor(anchor).setItemSelectedListener(new SongCursorMenuListener(this, song)).build();
        // Item order defines the positions handled in SongCursorMenuListener (0 to 4). Reordering
        // these lines changes which action each item runs.
        dialog.addItem(activity.getString(R.string.play_next), null);
        dialog.addItem(activity.getString(R.string.add_to_queue), null);
        if (listType == 3) {
            dialog.addItem(activity.getString(R.string.remove_from_playlist), null);
        } else {
            dialog.addItem(activity.getString(R.string.add_to_playlist), null);
        }
        dialog.addItem(activity.getString(R.string.go_to_album), null);
        dialog.addItem(activity.getString(R.string.go_to_artist), null);
        anchor.setOnClickListener(new SongDialogDismissListener(this, dialog));
    }

    /**
     * Reads the album_id and album_art_uri columns from every row of the given cursor into the
     * map. A later row overwrites an earlier one with the same album id, and a row that throws
     * while being read is skipped.
     */
    public void loadAlbumArtUris(final Cursor c) {
        if (c != null && c.moveToFirst()) {
            do {
                try {
                    final Long albumId = c.getLong(c.getColumnIndex("album_id"));
                    final String albumArt = c.getString(c.getColumnIndex("album_art_uri"));
                    albumArtUris.put(albumId, albumArt);
                } catch (Exception e) {}
            } while (c.moveToNext());
        }
        // Runs even for a null or empty cursor, so visible rows rebind and pick up any new URIs.
        notifyDataSetChanged();
    }
}
