/*
 * Binds playlist cursor rows to list items that show a letter box and the playlist name, with an
 * optional options button. Column 0 is read as the playlist id and column 1 as its name. When
 * options are on, each bind wires the button to an item dialog whose single delete entry is
 * handled by PlaylistMenuListener, which asks MusicHelper to confirm the deletion.
 */
package com.dradatro.android.music.list;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.ui.view.dialog.ItemDialog;
import com.dradatro.android.common.ui.view.dialog.Builder;
import com.dradatro.android.music.MusicLog;
import com.dradatro.android.music.R;
import com.dradatro.android.music.ui.LetterBox;

public class PlaylistAdapter extends ResourceCursorAdapter {

    private boolean showOptions = false;
    private int[] letterBoxColors;

    public PlaylistAdapter(final Context context, final boolean showOptions) {
        super(context, R.layout.list_item_simple_name, null, 0);
        this.showOptions = showOptions;
        if (showOptions) {
            MusicLog.debug("playlists");
        }
        letterBoxColors = context.getResources().getIntArray(R.array.letter_box_colors);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder is cached on the view tag so recycled rows skip the view lookups, and the
        // letter box colours are set only once per view.
        PlaylistViewHolder holder = (PlaylistViewHolder) view.getTag();

        if (holder == null) {
            holder = new PlaylistViewHolder();
            holder.letterBox = (LetterBox) view.findViewById(R.id.list_item_playlist_image);
            holder.letterBox.setLetterBoxColors(letterBoxColors);
            holder.title = (TextView) view.findViewById(R.id.list_item_playlist_name);
            holder.optionsButton = (ImageView) view.findViewById(R.id.list_item_simple_name_options_button);
            view.setTag(holder);
        }

        if (!showOptions) {
            holder.optionsButton.setVisibility(View.GONE);
        } else {
            // A new dialog and click listener are built on every bind, so a recycled row targets
            // the playlist now at its cursor position.
            final long playlistId = cursor.getLong(0);
            showPlaylistMenu(holder.optionsButton, playlistId);
        }

        // A null or empty name falls back to the no-name string, which is also what the letter box
        // shows.
        String playlistName = cursor.getString(1);
        if (TextUtils.isEmpty(playlistName)) {
            playlistName = context.getResources().getString(R.string.no_name);
        }
        holder.title.setText(playlistName);
        holder.letterBox.setText(playlistName);
    }

    Context getContext() {
        return mContext;
    }

    /**
     * The delete item is added first, at position 0, and PlaylistMenuListener relies on that
     * position.
     */
    protected void showPlaylistMenu(final View anchor, final long playlistId) {
        final ItemDialog dialog = new Builder(mContext).setAnchor(anchor)
                .setItemSelectedListener(new PlaylistMenuListener(this, playlistId)).build();
        dialog.addItem(mContext.getString(R.string.delete_playlist), null);
        anchor.setOnClickListener(new PlaylistDialogDismissListener(this, dialog));
    }
}
