package com.dradatro.android.music.activity;

/**
 * The search screen. Smallest version that the now-playing menu needs; the search area owns it.
 */
public class SearchActivity extends NowPlayingActivity {
}
