package com.dradatro.android.music.fragments;

import android.support.v4.app.Fragment;

/**
 * A tab of the library pager (MusicPagerAdapter); its list belongs to the library area.
 */
public class RecentListFragment extends Fragment {
}
