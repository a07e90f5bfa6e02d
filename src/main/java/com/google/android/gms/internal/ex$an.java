package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.a$a;

final class ex$an extends ew {
    final a$a rr;
    final ex qW;

    public ex$an(ex gamesClientImpl, a$a listener) {
        this.qW = gamesClientImpl;
        this.rr = listener;
    }

    /**
     * Each report posts a new ex$am for the stored listener.
     */
    @Override
    public void b(int i, int i2, String str) {
        this.qW.a(new ex$am(this.qW, this.rr, i, i2, str));
    }
}
