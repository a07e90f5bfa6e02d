/*
 * Cancel-match result that is also its own payload. It stores a Status and a match id. b casts its
 * Object argument and delegates to c, and c hands this object to the callback holder, which can
 * read the values through getMatchId and getStatus.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$ba extends dk<fc>.b<a$c<com.google.android.gms.games.multiplayer.turnbased.b$a>>
        implements com.google.android.gms.games.multiplayer.turnbased.b$a {
    private final String matchId;
    private final Status status;
    final ex qW;

    ex$ba(ex gamesClientImpl, a$c callback, Status status, String matchId) {
        gamesClientImpl.super(callback);
        this.qW = gamesClientImpl;
        this.status = status;
        this.matchId = matchId;
    }

    @Override
    protected void aQ() {
    }

    @Override
    public void b(Object o) {
        // The raw a$c cast is unchecked; a non-a$c argument throws ClassCastException.
        c((a$c) o);
    }

    public void c(a$c<com.google.android.gms.games.multiplayer.turnbased.b$a> callback) {
        // Passes this object itself, so the holder gets both the status and the match id in one
        // value.
        callback.a(this);
    }

    @Override
    public String getMatchId() {
        return this.matchId;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
