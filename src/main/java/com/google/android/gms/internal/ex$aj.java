/*
 * Result for a single leaderboard score that is also its own payload. The constructor builds a
 * Status from the DataHolder's status code, reads the first row of a LeaderboardScoreBuffer over
 * the holder and keeps a frozen copy of it. a hands this object to the callback holder, and cR and
 * getStatus return the stored score and status.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.h$b;

final class ex$aj extends dk<fc>.c<a$c<h$b>> implements h$b {
    private final com.google.android.gms.games.leaderboard.d score;
    private final Status status;
    final ex qW;

    ex$aj(ex gamesClientImpl, a$c callback, DataHolder dataHolder) {
        gamesClientImpl.super(callback, dataHolder);
        this.qW = gamesClientImpl;
        this.status = new Status(dataHolder.getStatusCode());
        LeaderboardScoreBuffer leaderboardScoreBuffer = new LeaderboardScoreBuffer(dataHolder);
        try {
            // An empty buffer gives a null score, so cR can return null. With three rows, only row
            // 0 is kept and the rest are ignored.
            if (leaderboardScoreBuffer.getCount() > 0) {
                // The entry is frozen and stored while the buffer is still open, before the
                // finally block closes it.
                this.score = (com.google.android.gms.games.leaderboard.d) leaderboardScoreBuffer.get(0).freeze();
            } else {
                this.score = null;
            }
        } finally {
            // Runs whether the count, read, cast or freeze succeeds or throws.
            leaderboardScoreBuffer.close();
        }
    }

    @Override
    protected void a(a$c<h$b> callback, DataHolder dataHolder) {
        callback.a(this);
    }

    @Override
    public LeaderboardScore cR() {
        return this.score;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
