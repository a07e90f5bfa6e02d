/*
 * Receives a sent-message report through its b override. It wraps the three values and the stored
 * a$a listener in an ex$am, which it passes to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.a$a;

final class ex$an extends ew {
    final a$a listener;
    final ex qW;

    public ex$an(ex gamesClientImpl, a$a listener) {
        this.qW = gamesClientImpl;
        // Stored as given; ex$am checks it for null before calling it.
        this.listener = listener;
    }

    @Override
    public void b(int statusCode, int tokenId, String recipientParticipantId) {
        this.qW.a(new ex$am(this.qW, this.listener, statusCode, tokenId, recipientParticipantId));
    }
}
