/*
 * Login screen fragment that shows a logo and up to five buttons and reports each tap to its host
 * activity. onAttach requires the activity to be a LoginActionListener, and onDetach releases it.
 * onCreateView binds the views and hides the Google button when Play services are missing and the
 * try-app button when allowTryApp is false. It gives each button its own listener class and, on
 * API 14+, lifts the logo by its own height and fades and shrinks the buttons. The entrance
 * animation runs through onPageSelected, at once when there is no unseen welcome tour, otherwise
 * when called from outside; welcomeShown limits it to one run per view.
 */
package com.dradatro.android.common.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.DrawableRes;
import com.dradatro.android.common.ProjectInfo;
import com.dradatro.android.common.ui.login.ApiLevelUtils;
import com.dradatro.android.common.util.tracking.Tracker;
import com.dradatro.android.common.viewmodel.ViewModel;

public class LoginFragment extends SherlockFragment implements PageListener {

    private ImageView logoView;
    private Button googleButton;
    private Button facebookButton;
    private Button signUpButton;
    private Button laterButton;
    private Button tryAppButton;

    /**
     * Package-visible so the click listener classes can read it; null before onAttach and after
     * onDetach, which those classes check.
     */
    LoginActionListener listener;

    private boolean welcomeShown = false;
    final Handler handler = new Handler(Looper.getMainLooper());

    public static LoginFragment newInstance(boolean allowTryApp)
    {
        LoginFragment fragment = new LoginFragment();

        Bundle b = new Bundle();
        b.putBoolean("allowTryApp", allowTryApp);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Tracker.getInstance().trackScreen(getActivity(), "login");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(CommonLayouts.fragment_login, container, false);

        logoView = (ImageView) v.findViewById(CommonIds.login_logo);
        googleButton = (Button) v.findViewById(CommonIds.login_google);
        facebookButton = (Button) v.findViewById(CommonIds.login_facebook);
        signUpButton = (Button) v.findViewById(CommonIds.login_sign_up);
        laterButton = (Button) v.findViewById(CommonIds.login_later);
        tryAppButton = (Button) v.findViewById(CommonIds.login_try_app);

        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS)
        {
            // no play services available on this device: remove the Google button
            googleButton.setVisibility(View.GONE);
        }

        // Defaults to true when the key is absent.
        boolean allowTryApp = getArguments().getBoolean("allowTryApp", true);
        tryAppButton.setVisibility(allowTryApp ? View.VISIBLE : View.GONE);

        googleButton.setOnClickListener(new GoogleLoginClickListener(this));
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));
        tryAppButton.setOnClickListener(new TryAppClickListener(this));

        if (ApiLevelUtils.isApiLevelAtLeast14())
        {
            // Places the logo one drawable height above its layout position; for example, a 120 px
            // logo starts at translationY -120, and animateLogo brings it back to 0.
            ViewHelper.setTranslationY(logoView, getResources().getDrawable(DrawableRes.login_logo).getIntrinsicHeight() * -1);
        }

        // Google is prepared for animation only when it is visible, matching the same check in
        // animateButtons.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS)
        {
            hideForAnimation(googleButton);
        }
        hideForAnimation(facebookButton);
        hideForAnimation(signUpButton);
        hideForAnimation(laterButton);
        hideForAnimation(tryAppButton);
        // Each new view starts hidden, so it animates in again.
        welcomeShown = false;

        ProjectInfo projectConfig = ApplicationStatus.getInstance().getProjectConfiguration().getWhatsNewProvider();
        // A tour exists only when the provider lists at least one drawer section; a null or empty
        // list counts as none.
        boolean hasTour = (projectConfig.getDrawerSections() != null && projectConfig.getDrawerSections().size() > 0);
        // When a tour exists and has not been seen, the logo and buttons stay hidden until
        // onPageSelected is called from outside.
        if (!hasTour || ViewModel.getInstance().getSettingsViewModel().getGeneralSettings().hasSeenWelcomeTour.get())
        {
            // no welcome tour to wait for: animate right away
            onPageSelected();
        }

        return v;
    }

    /**
     * Sets a view to zero alpha and 90% scale so animateIn can fade and grow it to full size; when
     * isApiLevelAtLeast14 is false or the view is null, the view is left fully shown.
     */
    private void hideForAnimation(View v)
    {
        if (ApiLevelUtils.isApiLevelAtLeast14() && v != null)
        {
            ViewHelper.setAlpha(v, 0f);
            ViewHelper.setScaleX(v, .9f);
            ViewHelper.setScaleY(v, .9f);
        }
    }

    public void animateLogo()
    {
        if (ApiLevelUtils.isApiLevelAtLeast14())
        {
            // Slides the logo back to its layout position after a 400 ms delay, over 500 ms,
            // slowing toward the end.
            ViewPropertyAnimator.animate(logoView)
                .translationY(0)
                .setStartDelay(400)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        }
    }

    /**
     * Staggers the buttons in 100 ms steps from initialDelay, and sign-up and later share a slot.
     * With the 900 from onPageSelected, Google starts at 900 ms, Facebook at 1000, sign-up and
     * later at 1100, and try-app at 1200.
     */
    public void animateButtons(long initialDelay)
    {
        // Skips Google when Play services are missing, because that button is gone.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS)
        {
            animateIn(googleButton, initialDelay);
        }
        animateIn(facebookButton, initialDelay + 100);
        animateIn(signUpButton, initialDelay + 200);
        animateIn(laterButton, initialDelay + 200);
        animateIn(tryAppButton, initialDelay + 300);
    }

    private void animateIn(final View v, long delay)
    {
        // Uses the same guard as hideForAnimation, so views that were never hidden are never
        // animated.
        if (ApiLevelUtils.isApiLevelAtLeast14() && v != null)
        {
            // Fades to full opacity and scales from 0.9 to 1 over 250 ms with a slight overshoot.
            ViewPropertyAnimator.animate(v)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(250)
                .setInterpolator(new OvershootInterpolator())
                .start();
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Fails at attach time, so the click listeners only have to check for null, not the
        // listener's type.
        if (!(activity instanceof LoginActionListener))
        {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
        this.listener = (LoginActionListener) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clearing the reference makes later clicks no-ops.
        this.listener = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset)
    {

    }

    @Override
    public void onPageSelected()
    {
        // Runs once per view, whether it is first triggered from onCreateView or from the pager.
        if (!welcomeShown)
        {
            welcomeShown = true;
            animateLogo();
            // The buttons start at 900 ms, right after the logo's 400 ms delay plus 500 ms slide.
            animateButtons(900);
        }
    }
}
