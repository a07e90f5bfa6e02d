/*
 * Binds playlist-style rows from a cursor: column 1 goes both to a name text view and to a
 * LetterBox drawn with colors from a resource array. Each row view's children are looked up once
 * and cached in a ViewHolder stored as the view's tag.
 */
package com.dradatro.android.music.fragments;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.music.R;
import com.dradatro.android.music.ui.LetterBox;

class LetterBoxCursorAdapter extends ResourceCursorAdapter {
        private int[] letterBoxColors;

        public LetterBoxCursorAdapter(Context context) {
                // Starts with no cursor and flags 0, so rows appear only once a cursor is
                // supplied.
                super(context, R.layout.list_item_external_playlist, null, 0);
                // Loaded once here and handed to each new LetterBox.
                this.letterBoxColors = context.getResources().getIntArray(R.array.letter_box_colors);
        }

        @Override
        public void bindView (View view, Context context, Cursor cursor) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder == null) {
                        holder = new ViewHolder();
                        holder.letterBox = (LetterBox) view.findViewById(R.id.list_item_external_playlist_image);
                        holder.letterBox.setLetterBoxColors(letterBoxColors);
                        holder.nameView = (TextView) view.findViewById(R.id.list_item_external_playlist_name);
                        view.setTag(holder);
                }
                String playlistName = cursor.getString(1);
                holder.nameView.setText(playlistName);
                holder.letterBox.setText(playlistName);
        }
}
