/*
 * Room-status notification built on ex$c. When its a override receives the listener and room, it
 * reports that the room is connecting.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

final class ex$as extends ex$c {
    final ex qW;

    ex$as(ex gamesClientImpl, RoomStatusUpdateListener roomStatusUpdateListener, DataHolder dataHolder) {
        super(gamesClientImpl, roomStatusUpdateListener, dataHolder);
        this.qW = gamesClientImpl;
    }

    @Override
    public void a(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        roomStatusUpdateListener.onRoomConnecting(room);
    }
}
