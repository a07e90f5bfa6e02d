/*
 * Base for room-status notifications that carry several participant ids. The constructor copies
 * the given id array into a list in array order. The two-argument a override then forwards the
 * listener and room with that list to the three-argument a that each subclass implements.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.ArrayList;

abstract class ex$a extends ex$c {
    private final ArrayList<String> participantIds = new ArrayList<String>();
    final ex qW;

    ex$a(ex gamesClientImpl, RoomStatusUpdateListener roomStatusUpdateListener, DataHolder dataHolder, String[] participantIds) {
        super(gamesClientImpl, roomStatusUpdateListener, dataHolder);
        this.qW = gamesClientImpl;
        // An empty array leaves the list empty, so subclasses then report an empty id list rather
        // than skipping the call.
        for (int i = 0; i < participantIds.length; i++) {
            this.participantIds.add(participantIds[i]);
        }
    }

    protected abstract void a(RoomStatusUpdateListener roomStatusUpdateListener, Room room, ArrayList<String> arrayList);

    @Override
    protected void a(RoomStatusUpdateListener roomStatusUpdateListener, Room room) {
        a(roomStatusUpdateListener, room, this.participantIds);
    }
}
