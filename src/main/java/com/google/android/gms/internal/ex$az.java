/*
 * Receives a match-cancel report as a status code and match id. It turns the code into a Status
 * and passes both, with the stored callback holder, in an ex$ba to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$az extends ew {
    private final a$c<com.google.android.gms.games.multiplayer.turnbased.b$a> callback;
    final ex qW;

    public ex$az(ex gamesClientImpl, a$c callback) {
        this.qW = gamesClientImpl;
        this.callback = du.c(callback, "Holder must not be null");
    }

    @Override
    public void onTurnBasedMatchCanceled(int statusCode, String matchId) {
        this.qW.a(new ex$ba(this.qW, this.callback, new Status(statusCode), matchId));
    }
}
