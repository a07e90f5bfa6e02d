package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

/**
 * Room status event routed to onRoomAutoMatching, using the room supplied by ex$c.
 */
final class ex$ap extends ex$c {
    final ex qW;

    ex$ap(ex gamesClientImpl, RoomStatusUpdateListener roomStatusUpdateListener, DataHolder dataHolder) {
        super(gamesClientImpl, roomStatusUpdateListener, dataHolder);
        this.qW = gamesClientImpl;
    }

    @Override
    public void a(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        roomStatusUpdateListener.onRoomAutoMatching(room);
    }
}
