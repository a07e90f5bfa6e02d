/*
 * Receives Twitter results for the fragment's client. An error turns Twitter off, clears
 * showRoute, rebuilds the menu so that share or cancel shows to match, and hides the handle; a
 * login refreshes the handle.
 */
package com.dradatro.android.common.avatar;

import com.dradatro.android.common.sharing.provider.twitter.TwitterCallback;

class SharingResultCallback implements TwitterCallback {
    final SharingFragment fragment;

    SharingResultCallback(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onError(boolean isAuthError, String message) {
        this.fragment.twitterSwitch.setChecked(false);
        this.fragment.shareOptions.showRoute = false;
        this.fragment.getActivity().supportInvalidateOptionsMenu();
        this.fragment.updateTwitterInfo();
    }

    public void onLogin(String message) {
        this.fragment.updateTwitterInfo();
    }
}
