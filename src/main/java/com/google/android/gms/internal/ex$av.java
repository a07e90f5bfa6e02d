/*
 * Carries a fixed Status to a callback holder. b casts its Object argument to a$c and delegates to
 * c, which passes the stored Status to the holder's a method.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$av extends dk<fc>.b<a$c<Status>> {
    private final Status status;
    final ex qW;

    public ex$av(ex gamesClientImpl, a$c callback, Status status) {
        gamesClientImpl.super(callback);
        this.qW = gamesClientImpl;
        this.status = status;
    }

    @Override
    protected void aQ() {
    }

    @Override
    public void b(Object o) {
        // The raw a$c cast is unchecked; a non-a$c argument throws ClassCastException.
        c((a$c) o);
    }

    public void c(a$c<Status> callback) {
        callback.a(this.status);
    }
}
