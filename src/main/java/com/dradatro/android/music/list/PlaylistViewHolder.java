/*
 * Caches a playlist row's letter box, title and options button views between binds.
 */
package com.dradatro.android.music.list;

import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.music.ui.LetterBox;

public class PlaylistViewHolder {
    LetterBox letterBox;
    TextView title;
    ImageView optionsButton;
}
