package com.dradatro.android.music.activity;

/**
 * The search screen that the now-playing menu opens; it keeps the now-playing panel. Its search
 * view and results belong to the search area.
 */
public class SearchActivity extends NowPlayingActivity {
}
