/*
 * Common base for queued entries: the owning queue plus a title, where null becomes an empty
 * string.
 */
package com.dradatro.android.common.util;

abstract class QueueItem {
    String title;
    final InfoQueue queue;

    public QueueItem(InfoQueue queue, String title) {
        super();
        this.queue = queue;
        this.title = title == null ? "" : title;
    }
}
