/*
 * Room-update notification built on ex$b. ex$b supplies the room and the DataHolder's status code,
 * and this override reports them to onRoomConnected.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

final class ex$ar extends ex$b {
    final ex qW;

    ex$ar(ex gamesClientImpl, RoomUpdateListener roomUpdateListener, DataHolder dataHolder) {
        super(gamesClientImpl, roomUpdateListener, dataHolder);
        this.qW = gamesClientImpl;
    }

    @Override
    public void a(RoomUpdateListener roomUpdateListener, Room room, int statusCode) {
        // The listener method takes the status code first and the room second, the reverse of this
        // method's order.
        roomUpdateListener.onRoomConnected(statusCode, room);
    }
}
