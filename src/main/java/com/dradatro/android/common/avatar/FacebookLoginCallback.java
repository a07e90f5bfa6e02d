package com.dradatro.android.common.avatar;

import com.dradatro.android.common.facebook.LoginListener;

class FacebookLoginCallback implements LoginListener {
    final SharingFragment fragment;

    FacebookLoginCallback(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    /**
     * A received token switches Facebook on and loads the user's name.
     */
    public void onTokenReceived(String token, long expires_in) {
        this.fragment.facebookSwitch.setChecked(true);
        this.fragment.shareOptions.showStats = true;
        this.fragment.updateFacebookInfo();
    }

    /**
     * Switches Facebook off whatever the outcome and refreshes the menu. The auth error is shown
     * only when the login was not cancelled.
     */
    public void onFinished(boolean loginCancelled, Exception error) {
        this.fragment.facebookSwitch.setChecked(false);
        this.fragment.shareOptions.showStats = false;
        this.fragment.updateFacebookInfo();
        this.fragment.getActivity().supportInvalidateOptionsMenu();
        if (!loginCancelled) {
            this.fragment.showAuthError();
        }
    }
}
