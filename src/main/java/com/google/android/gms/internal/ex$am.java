package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.a$a;

/**
 * Delivers a sent-message report, with both ints and the string, to the listener.
 */
final class ex$am extends dk<fc>.b<a$a> {
    private final String rp;
    private final int ka;
    private final int rq;
    final ex qW;

    ex$am(ex gamesClientImpl, a$a listener, int i, int i2, String str) {
        gamesClientImpl.super(listener);
        this.qW = gamesClientImpl;
        this.ka = i;
        this.rq = i2;
        this.rp = str;
    }

    public void a(a$a listener) {
        // A null listener is skipped; nothing is delivered.
        if (listener != null) {
            listener.onRealTimeMessageSent(this.ka, this.rq, this.rp);
        }
    }

    @Override
    protected void aQ() {
    }

    @Override
    public void b(Object o) {
        a((a$a) o);
    }
}
