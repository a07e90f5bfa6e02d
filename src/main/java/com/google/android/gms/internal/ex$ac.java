/*
 * Room-status notification for peers that connected: ex$a supplies the listener, room and stored
 * id list, and this override passes them on to onPeersConnected.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.ArrayList;

final class ex$ac extends ex$a {
    final ex qW;

    ex$ac(ex gamesClientImpl, RoomStatusUpdateListener roomStatusUpdateListener, DataHolder dataHolder, String[] participantIds) {
        super(gamesClientImpl, roomStatusUpdateListener, dataHolder, participantIds);
        this.qW = gamesClientImpl;
    }

    @Override
    protected void a(RoomStatusUpdateListener roomStatusUpdateListener, Room room, ArrayList<String> arrayList) {
        // arrayList is the list filled once in the ex$a constructor, so every delivery passes the
        // same instance.
        roomStatusUpdateListener.onPeersConnected(room, arrayList);
    }
}
