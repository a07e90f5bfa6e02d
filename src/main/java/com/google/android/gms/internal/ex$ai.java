/*
 * Receives a leaderboard-score DataHolder through its C override. It wraps the holder and the
 * stored callback holder in an ex$aj, which it passes to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$b;

final class ex$ai extends ew {
    private final a$c<h$b> callback;
    final ex qW;

    ex$ai(ex gamesClientImpl, a$c callback) {
        this.qW = gamesClientImpl;
        this.callback = du.c(callback, "Holder must not be null");
    }

    @Override
    public void C(DataHolder dataHolder) {
        this.qW.a(new ex$aj(this.qW, this.callback, dataHolder));
    }
}
