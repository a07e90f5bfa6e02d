package com.dradatro.android.common.queue;

public class FocusQueueHandle {

    final FocusQueue queue;
    boolean started;

    public FocusQueueHandle(FocusQueue queue) {
        this.queue = queue;
        this.started = false;
    }

    /**
     * Called by a FocusQueueItem when it is done.<br/>
     * true moves on to the next item (only the first such call has an effect).
     * @param active false to clear the Queue
     */
    public synchronized void setActive(boolean active) {
        if (active) {
            // started ensures that repeated setActive(true) calls advance the queue only once.
            if (!started) {
                started = true;
                queue.runNext();
            }
        }
        else {
            queue.clear();
            // clear does not reset these, so they are reset here to let startIfIdle run again.
            queue.running = false;
            queue.current = null;
        }
    }
}
