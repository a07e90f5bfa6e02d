/*
 * Routes real-time multiplayer events to up to three listeners. Each override wraps its arguments
 * and the matching listener in a small notifier object and hands it to qW.a rather than calling
 * the listener itself. Room creation and connection, plus the ex$q and ex$v paths, get the
 * RoomUpdateListener. Peer, connecting, auto-matching, P2P and the ex$h and ex$i paths get the
 * RoomStatusUpdateListener. Incoming messages get the RealTimeMessageReceivedListener.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

final class ex$aq extends ew {
    final ex qW;
    private final RealTimeMessageReceivedListener messageListener;
    private final RoomUpdateListener updateListener;
    private final RoomStatusUpdateListener statusListener;

    public ex$aq(ex gamesClientImpl, RoomUpdateListener roomUpdateListener) {
        this.qW = gamesClientImpl;
        // Both constructors pass the update listener through du.c with a must-not-be-null message;
        // the one-argument form leaves the status and message listeners null.
        this.updateListener = du.c(roomUpdateListener, "Callbacks must not be null");
        this.statusListener = null;
        this.messageListener = null;
    }

    public ex$aq(ex gamesClientImpl, RoomUpdateListener roomUpdateListener, RoomStatusUpdateListener roomStatusUpdateListener, RealTimeMessageReceivedListener realTimeMessageReceivedListener) {
        this.qW = gamesClientImpl;
        this.updateListener = du.c(roomUpdateListener, "Callbacks must not be null");
        // Stored as given, so either of these two may still be null.
        this.statusListener = roomStatusUpdateListener;
        this.messageListener = realTimeMessageReceivedListener;
    }

    @Override
    public void a(DataHolder dataHolder, String[] participantIds) {
        // ex$af delivers these ids to onPeerInvitedToRoom.
        this.qW.a(new ex$af(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void b(DataHolder dataHolder, String[] participantIds) {
        // ex$ag delivers these ids to onPeerJoined.
        this.qW.a(new ex$ag(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void c(DataHolder dataHolder, String[] participantIds) {
        // ex$ah delivers these ids to onPeerLeft.
        this.qW.a(new ex$ah(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void d(DataHolder dataHolder, String[] participantIds) {
        // ex$ad delivers these ids to onPeerDeclined.
        this.qW.a(new ex$ad(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void e(DataHolder dataHolder, String[] participantIds) {
        // ex$ac delivers these ids to onPeersConnected.
        this.qW.a(new ex$ac(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void f(DataHolder dataHolder, String[] participantIds) {
        // ex$ae delivers these ids to onPeersDisconnected.
        this.qW.a(new ex$ae(this.qW, this.statusListener, dataHolder, participantIds));
    }

    @Override
    public void onLeftRoom(int statusCode, String roomId) {
        // Pairs the raw status code and room id with the update listener in an ex$v.
        this.qW.a(new ex$v(this.qW, this.updateListener, statusCode, roomId));
    }

    @Override
    public void onP2PConnected(String participantId) {
        // ex$aa checks the listener it is given for null before calling onP2PConnected.
        this.qW.a(new ex$aa(this.qW, this.statusListener, participantId));
    }

    @Override
    public void onP2PDisconnected(String participantId) {
        // ex$ab checks the listener it is given for null before calling onP2PDisconnected.
        this.qW.a(new ex$ab(this.qW, this.statusListener, participantId));
    }

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        // The message listener is stored as given and may be null after the one-argument
        // constructor.
        this.qW.a(new ex$z(this.qW, this.messageListener, realTimeMessage));
    }

    @Override
    public void s(DataHolder dataHolder) {
        // ex$at reports onRoomCreated with the holder's status code and the room built from it.
        this.qW.a(new ex$at(this.qW, this.updateListener, dataHolder));
    }

    @Override
    public void t(DataHolder dataHolder) {
        // Pairs this holder with the update listener in an ex$q.
        this.qW.a(new ex$q(this.qW, this.updateListener, dataHolder));
    }

    @Override
    public void u(DataHolder dataHolder) {
        // ex$as reports onRoomConnecting to the status listener.
        this.qW.a(new ex$as(this.qW, this.statusListener, dataHolder));
    }

    @Override
    public void v(DataHolder dataHolder) {
        // ex$ap reports onRoomAutoMatching to the status listener.
        this.qW.a(new ex$ap(this.qW, this.statusListener, dataHolder));
    }

    @Override
    public void w(DataHolder dataHolder) {
        // ex$ar reports onRoomConnected with the holder's status code and the room.
        this.qW.a(new ex$ar(this.qW, this.updateListener, dataHolder));
    }

    @Override
    public void x(DataHolder dataHolder) {
        // Pairs this holder with the status listener in an ex$h.
        this.qW.a(new ex$h(this.qW, this.statusListener, dataHolder));
    }

    @Override
    public void y(DataHolder dataHolder) {
        // Pairs this holder with the status listener in an ex$i.
        this.qW.a(new ex$i(this.qW, this.statusListener, dataHolder));
    }
}
