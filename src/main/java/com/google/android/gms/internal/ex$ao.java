/*
 * Base for results read from a DataHolder. The constructor derives a Status from the holder's
 * status code and keeps the holder. getStatus returns that Status, and release closes the holder,
 * which subclasses such as ex$al and ex$ax also wrap.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;

abstract class ex$ao<R extends a$c<?>> extends dk<fc>.c<R> implements Releasable, Result {
    final DataHolder dataHolder;
    final Status status;
    final ex qW;

    public ex$ao(ex gamesClientImpl, a$c callback, DataHolder dataHolder) {
        gamesClientImpl.super((R) callback, dataHolder);
        this.qW = gamesClientImpl;
        this.status = new Status(dataHolder.getStatusCode());
        this.dataHolder = dataHolder;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public void release() {
        // A second release calls close again on the same holder.
        if (this.dataHolder != null) {
            this.dataHolder.close();
        }
    }
}
