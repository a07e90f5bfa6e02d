/*
 * Welcome page fragment that shows an IntTriple's first and second values as title and description
 * and animates one view. After the first layout, WelcomeLayoutListener slides that view in from
 * half its width while fading it in. Separately, WelcomeAnimationHandler plays bounceAnimator 4.5
 * s after onCreateView and again every 4.5 s until onDestroyView removes the pending message. The
 * view and animator fields are package-visible so those helper classes can use them.
 */
package com.dradatro.android.common.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.values.IntTriple;

public class WelcomeAnimationFragment extends SherlockFragment implements PageListener {

    private IntTriple welcomeItem;

    private TextView titleView;
    private TextView subtitleView;
    View animatedView;
    /**
     * Rebuilt for each view in onCreateView and started by WelcomeAnimationHandler.
     */
    ObjectAnimator bounceAnimator;

    private boolean pageSelected = false;
    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the fragment,
     * normally the UI thread.
     */
    final Handler autoAdvanceHandler = new WelcomeAnimationHandler(this);

    public static WelcomeAnimationFragment newInstance(IntTriple item)
    {
        WelcomeAnimationFragment fragment = new WelcomeAnimationFragment();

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
        View v = inflater.inflate(CommonLayouts.fragment_welcome_animation, container, false);

        titleView = (TextView) v.findViewById(CommonIds.welcome_animation_title);
        subtitleView = (TextView) v.findViewById(CommonIds.welcome_animation_description);
        animatedView = v.findViewById(CommonIds.welcome_animation_view);

        titleView.setText(welcomeItem.first);
        subtitleView.setText(welcomeItem.second);

        v.getViewTreeObserver().addOnGlobalLayoutListener(new WelcomeLayoutListener(this, v));

        // Moves the view 50 px left and back, 0 to -50 to 0, over 1200 ms with a gentle overshoot.
        bounceAnimator = ObjectAnimator.ofFloat(animatedView, "translationX", 0f, -50f, 0f);
        bounceAnimator.setDuration(1200);
        bounceAnimator.setInterpolator(new OvershootInterpolator(.3f));
        // Message code 0 is the same code that removeMessages(0) cancels in the handler and in
        // onDestroyView.
        autoAdvanceHandler.sendEmptyMessageDelayed(0, 4500);

        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the bounce timer; the next view schedules it again.
        autoAdvanceHandler.removeMessages(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset)
    {
    }

    @Override
    public void onPageSelected()
    {
        if (!pageSelected)
        {
            pageSelected = true;
        }
    }
}
