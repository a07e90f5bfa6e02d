/*
 * Handles the profile fetch that ends registration; after the base class's own success handling,
 * it tells the listener, if one is set, that registration is complete.
 */
package com.dradatro.android.common.ui.login;

import com.dradatro.android.common.util.webservice.MeNetworkListener;

class RegistrationCompleteCallback extends MeNetworkListener {
    final RegistrationManager registrationManager;

    RegistrationCompleteCallback(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    @Override
    protected void onPostSuccess() {
        // Called before the listener, so the base class's success handling finishes first.
        super.onPostSuccess();
        if (registrationManager.listener != null) {
            registrationManager.listener.onRegistrationComplete();
        }
    }
}
