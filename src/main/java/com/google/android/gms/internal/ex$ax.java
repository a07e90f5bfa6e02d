/*
 * Score-submission result built on ex$ao. The constructor wraps the shared DataHolder in an i
 * object that cS returns. a passes this result itself to the callback holder, while status and
 * release come from ex$ao.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.h$d;

final class ex$ax extends ex$ao<a$c<h$d>> implements h$d {
    final ex qW;
    private final com.google.android.gms.games.leaderboard.i submissionData;

    public ex$ax(ex gamesClientImpl, a$c callback, DataHolder dataHolder) {
        super(gamesClientImpl, callback, dataHolder);
        this.qW = gamesClientImpl;
        // The super call must run first so that the base has stored the holder and status before
        // this wrapper is built from the same holder.
        this.submissionData = new com.google.android.gms.games.leaderboard.i(dataHolder);
    }

    @Override
    public void a(a$c<h$d> callback, DataHolder dataHolder) {
        callback.a(this);
    }

    @Override
    public com.google.android.gms.games.leaderboard.i cS() {
        return this.submissionData;
    }
}
