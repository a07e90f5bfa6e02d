/*
 * Receives a score-submission DataHolder through its d override. It wraps the holder and the
 * stored callback holder in an ex$ax, which it passes to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$d;

final class ex$aw extends ew {
    final ex qW;
    private final a$c<h$d> callback;

    public ex$aw(ex gamesClientImpl, a$c callback) {
        this.qW = gamesClientImpl;
        this.callback = du.c(callback, "Holder must not be null");
    }

    @Override
    public void d(DataHolder dataHolder) {
        this.qW.a(new ex$ax(this.qW, this.callback, dataHolder));
    }
}
