/*
 * Callback that InfoQueue.enqueue invokes after every item it appends.
 */
package com.dradatro.android.common.util;

public interface QueueListener {
    void onQueueChanged();
}
