/*
 * Holds cached artwork, title, artist, options button and now-playing views for a song row.
 * SongCursorAdapter uses SongViewHolder for this.
 */
package com.dradatro.android.music.list;

import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.music.ui.NowPlayingIndicator;

public class SongHolder{
    ImageView artwork;
    TextView title;
    TextView artist;
    ImageView optionsButton;
    NowPlayingIndicator nowPlaying;
}
