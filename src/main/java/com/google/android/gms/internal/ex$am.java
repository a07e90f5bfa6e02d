/*
 * Carries the outcome of sending one real-time message: a status code, a token id and the
 * recipient participant id. When run, it passes all three to the a$a listener's
 * onRealTimeMessageSent. b casts its Object argument and delegates to a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.a$a;

final class ex$am extends dk<fc>.b<a$a> {
    private final String recipientParticipantId;
    private final int statusCode;
    private final int tokenId;
    final ex qW;

    ex$am(ex gamesClientImpl, a$a listener, int statusCode, int tokenId, String recipientParticipantId) {
        gamesClientImpl.super(listener);
        this.qW = gamesClientImpl;
        this.statusCode = statusCode;
        this.tokenId = tokenId;
        this.recipientParticipantId = recipientParticipantId;
    }

    public void a(a$a listener) {
        // A null listener is skipped, so the report is dropped instead of throwing.
        if (listener != null) {
            listener.onRealTimeMessageSent(this.statusCode, this.tokenId, this.recipientParticipantId);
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
