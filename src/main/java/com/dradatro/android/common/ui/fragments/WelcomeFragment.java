/*
 * Welcome page fragment that shows an IntTriple as title, description and image, read from the
 * "welcomeItem" argument in onCreate. Each onPageScrolled call moves the title and description
 * sideways at different speeds and fades all three views by the same amount.
 */
package com.dradatro.android.common.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.values.IntTriple;

public class WelcomeFragment extends SherlockFragment implements PageListener {

    private IntTriple welcomeItem;

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    private boolean animated = false;

    public static WelcomeFragment newInstance(IntTriple item)
    {
        WelcomeFragment fragment = new WelcomeFragment();

        Bundle b = new Bundle();
        b.putSerializable("welcomeItem", item);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        welcomeItem = (IntTriple) getArguments().getSerializable("welcomeItem");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(CommonLayouts.fragment_welcome, container, false);

        titleView = (TextView) v.findViewById(CommonIds.welcome_title);
        imageView = (ImageView) v.findViewById(CommonIds.welcome_image);
        subtitleView = (TextView) v.findViewById(CommonIds.welcome_description);

        titleView.setText(welcomeItem.first);
        // The third value is passed to setImageResource as a drawable resource id.
        imageView.setImageResource(welcomeItem.third);
        subtitleView.setText(welcomeItem.second);

        return v;
    }

    @Override
    public void onPageSelected()
    {
        if (!animated)
        {
            animated = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset)
    {
        // Offsets scale with the image width. For a 400 px image at offset 0.5, the title moves
        // 200 px and the description 600 px, so the description moves three times as fast as the
        // title.
        titleView.setTranslationX(imageView.getWidth() * positionOffset * 1f);
        subtitleView.setTranslationX(imageView.getWidth() * positionOffset * 3f);
        // Opacity is (1 - |offset|)^8, clamped to 0 from an offset of 1 up. An offset of 0 gives
        // 1, and 0.5 gives about 0.0039, so the page is almost gone halfway through.
        float opacity = (float) Math.pow(1f - Math.min(1f, Math.abs(positionOffset)), 8);
        imageView.setAlpha(opacity);
        titleView.setAlpha(opacity);
        subtitleView.setAlpha(opacity);
    }
}
