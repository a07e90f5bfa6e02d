/*
 * Carries one participant id and, when run, reports a peer-to-peer disconnection for it to a
 * RoomStatusUpdateListener. b casts its Object argument to that listener type and delegates to a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

final class ex$ab extends dk<fc>.b<RoomStatusUpdateListener> {
    private final String participantId;
    final ex qW;

    ex$ab(ex gamesClientImpl, RoomStatusUpdateListener roomStatusUpdateListener, String participantId) {
        gamesClientImpl.super(roomStatusUpdateListener);
        this.qW = gamesClientImpl;
        this.participantId = participantId;
    }

    public void a(RoomStatusUpdateListener roomStatusUpdateListener) {
        // A null listener is skipped, so the event is dropped instead of throwing.
        if (roomStatusUpdateListener != null) {
            roomStatusUpdateListener.onP2PDisconnected(this.participantId);
        }
    }

    @Override
    protected void aQ() {
    }

    @Override
    public void b(Object o) {
        a((RoomStatusUpdateListener) o);
    }
}
