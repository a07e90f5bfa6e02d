/*
 * Caches a song row's views on its tag. Artwork and artist stay null for the simple layout, and
 * letterBox is set only for charts rows.
 */
package com.dradatro.android.music.list;

import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.music.ui.LetterBox;
import com.dradatro.android.music.ui.NowPlayingIndicator;

public class SongViewHolder {
    ImageView artwork;
    LetterBox letterBox;
    TextView title;
    TextView artist;
    ImageView optionsButton;
    NowPlayingIndicator nowPlaying;
}
