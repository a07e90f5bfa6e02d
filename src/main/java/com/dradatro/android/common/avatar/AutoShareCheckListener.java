/*
 * Reacts to the Facebook switch unless the project is read-only: onFacebookToggled applies the new
 * state to showStats and the views, then updateFacebookInfo shows or hides the user name from it.
 */
package com.dradatro.android.common.avatar;

import android.widget.CompoundButton;

import com.dradatro.android.common.ApplicationStatus;

class AutoShareCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SharingFragment fragment;

    AutoShareCheckListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!ApplicationStatus.getInstance().getProjectConfiguration().isReadOnly()) {
            this.fragment.onFacebookToggled();
            this.fragment.updateFacebookInfo();
        }
    }
}
