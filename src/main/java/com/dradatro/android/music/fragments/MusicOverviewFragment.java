/*
 * Hosts a ViewPager of music pages with a sliding tab strip and remembers the selected page
 * between visits. The pager and strip are wired once the activity exists; onStart restores the
 * saved page and onStop stores the current one through MusicHelper.
 */
package com.dradatro.android.music.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.music.R;
import com.dradatro.android.music.list.MusicPagerAdapter;
import com.dradatro.android.music.ui.PagerSlidingTabStrip;
import com.dradatro.android.music.util.MusicHelper;

public class MusicOverviewFragment extends SherlockFragment {

        private PagerSlidingTabStrip tabStrip;
        private MusicPagerAdapter adapter;
        private View rootView;
        private ViewPager pager;

        @Override
        public View onCreateView (
                        LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState
        ) {

                rootView = inflater.inflate(R.layout.fragment_music_overview, container, false);
                return rootView;
        }

        @Override
        public void onActivityCreated (Bundle savedInstanceState) {

                super.onActivityCreated(savedInstanceState);
                pager = (ViewPager) rootView.findViewById(R.id.activity_main_pager);
                tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.activity_main_tab_strip);
                // The child fragment manager is used because the pages are fragments nested inside
                // this one.
                adapter = new MusicPagerAdapter(getActivity(), getChildFragmentManager());
                pager.setAdapter(adapter);
                // The strip reads its tabs from the pager, so the adapter must be set before this
                // call.
                tabStrip.setViewPager(pager);
        }

        @Override
        public void onSaveInstanceState (Bundle outState) {
                super.onSaveInstanceState(outState);
        }

        @Override
        public void onStart() {

                super.onStart();
                int pagerPosition = MusicHelper.getLastPagerPosition(getActivity());
                // Any negative stored value falls back to page 2.
                if (pagerPosition > -1) {
                        pager.setCurrentItem(pagerPosition);
                } else {
                        pager.setCurrentItem(2);
                }
        }

        @Override
        public void onStop() {

                super.onStop();
                // Saved on every stop, so the next start reopens the page last viewed.
                MusicHelper.saveLastPagerPosition(getActivity(), pager.getCurrentItem());
        }
}
