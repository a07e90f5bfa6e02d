/*
 * Receives a player-list DataHolder through its e override. It wraps the holder and the stored
 * callback holder in an ex$al, which it passes to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

final class ex$ak extends ew {
    private final a$c<com.google.android.gms.games.f$a> callback;
    final ex qW;

    ex$ak(ex gamesClientImpl, a$c callback) {
        this.qW = gamesClientImpl;
        this.callback = du.c(callback, "Holder must not be null");
    }

    @Override
    public void e(DataHolder dataHolder) {
        this.qW.a(new ex$al(this.qW, this.callback, dataHolder));
    }
}
