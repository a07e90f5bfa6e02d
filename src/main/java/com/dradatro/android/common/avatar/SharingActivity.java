/*
 * Hosts a single SharingFragment built from the launching intent's extras. Back handling is handed
 * to the fragment, and activity results are passed on to the Facebook helper. The fragment is
 * added only on a fresh start; after recreation the fragment manager restores it, and it is found
 * again by its tag.
 */
package com.dradatro.android.common.avatar;

import android.content.Intent;
import android.os.Bundle;

import com.dradatro.android.common.facebook.FacebookHelper;
import com.dradatro.android.common.ui.activities.base.DradatroBaseFragmentActivity;

/**
 * Hosts SharingFragment, which gets the intent's extras ("sharingInfo", "sharingOptions") as its
 * arguments. Back goes through the fragment, and results reach the Facebook session.
 */
public class SharingActivity extends DradatroBaseFragmentActivity {
    private SharingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding on every create would stack a second fragment after a configuration change,
        // because the manager has already restored the first one.
        if (savedInstanceState == null) {
            this.fragment = SharingFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.fragment, "sharing").commit();
        } else {
            this.fragment = (SharingFragment) getSupportFragmentManager().findFragmentByTag("sharing");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to the fragment's
        // handleBackPress.
        this.fragment.handleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
