/*
 * Base for turn-based match results. After ex$ao stores the DataHolder and status, the constructor
 * reads the first match from a TurnBasedMatchBuffer over the holder, freezes it and closes the
 * buffer. a forwards to the abstract f, and cT returns the stored match.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;

abstract class ex$ay<T extends a$c<?>> extends ex$ao<T> {
    final TurnBasedMatch match;
    final ex qW;

    ex$ay(ex gamesClientImpl, a$c callback, DataHolder dataHolder) {
        super(gamesClientImpl, callback, dataHolder);
        this.qW = gamesClientImpl;
        TurnBasedMatchBuffer turnBasedMatchBuffer = new TurnBasedMatchBuffer(dataHolder);
        try {
            // No rows gives a null match, so cT can return null; with several rows, only index 0
            // is kept.
            if (turnBasedMatchBuffer.getCount() > 0) {
                this.match = turnBasedMatchBuffer.get(0).freeze();
            } else {
                this.match = null;
            }
        } finally {
            // The buffer is closed whether reading succeeds or throws, once the match has been
            // frozen.
            turnBasedMatchBuffer.close();
        }
    }

    @Override
    protected void a(T callback, DataHolder dataHolder) {
        // The DataHolder argument is ignored; subclasses only see the callback in f.
        f(callback);
    }

    public TurnBasedMatch cT() {
        return this.match;
    }

    abstract void f(T callback);
}
