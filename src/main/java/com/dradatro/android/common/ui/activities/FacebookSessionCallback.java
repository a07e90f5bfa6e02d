/*
 * Receives the Facebook user's "me" data, stores it on the activity and continues with onMeLoaded;
 * a failed request only hides the progress indicator.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.facebook.MeListener;
import com.dradatro.android.common.facebook.FacebookMeResponse;

class FacebookSessionCallback implements MeListener {
    final BaseLoginActivity activity;

    FacebookSessionCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FacebookMeResponse me) {
        // the user's data has been loaded
        activity.facebookMe = me;
        activity.onMeLoaded();
    }

    @Override
    public void onError(int statusCode) {
        activity.hideProgress();
    }
}
