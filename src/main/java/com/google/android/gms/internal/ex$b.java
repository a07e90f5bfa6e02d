/*
 * Base for RoomUpdateListener notifications read from a DataHolder. The two-argument a override
 * gets a Room for the holder through ex.access$2400 and reads the holder's status code. It then
 * calls the three-argument a that ex$ar and ex$at implement.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

abstract class ex$b extends dk<fc>.c<RoomUpdateListener> {
    final ex qW;

    ex$b(ex gamesClientImpl, RoomUpdateListener roomUpdateListener, DataHolder dataHolder) {
        gamesClientImpl.super(roomUpdateListener, dataHolder);
        this.qW = gamesClientImpl;
    }

    protected abstract void a(RoomUpdateListener roomUpdateListener, Room room, int statusCode);

    @Override
    protected void a(RoomUpdateListener roomUpdateListener, DataHolder dataHolder) {
        // The Room and the status code come from the same holder, so they describe the same event.
        a(roomUpdateListener, ex.access$2400(this.qW, dataHolder), dataHolder.getStatusCode());
    }
}
