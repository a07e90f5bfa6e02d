package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerBuffer;

/**
 * Player-list result built on ex$ao. The base keeps the DataHolder and derives its Status. The
 * constructor wraps the same holder in a PlayerBuffer that cJ returns, and a passes this result
 * itself to the callback holder.
 */
final class ex$al extends ex$ao<a$c<com.google.android.gms.games.f$a>> implements com.google.android.gms.games.f$a {
    private final PlayerBuffer players;
    final ex qW;

    ex$al(ex gamesClientImpl, a$c callback, DataHolder dataHolder) {
        super(gamesClientImpl, callback, dataHolder);
        this.qW = gamesClientImpl;
        // The buffer reads the same DataHolder that ex$ao.release closes.
        this.players = new PlayerBuffer(dataHolder);
    }

    @Override
    protected void a(a$c<com.google.android.gms.games.f$a> callback, DataHolder dataHolder) {
        callback.a(this);
    }

    @Override
    public PlayerBuffer cJ() {
        return this.players;
    }
}
