/*
 * Receives the sign-out completion callback. It wraps a Status with code 0 and the stored callback
 * holder in an ex$av, which it passes to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$au extends ew {
    private final a$c<Status> callback;
    final ex qW;

    public ex$au(ex gamesClientImpl, a$c callback) {
        this.qW = gamesClientImpl;
        this.callback = du.c(callback, "Holder must not be null");
    }

    @Override
    public void onSignOutComplete() {
        // The completion carries no status of its own, so every sign-out reports the same code, 0.
        this.qW.a(new ex$av(this.qW, this.callback, new Status(0)));
    }
}
