/*
 * Runs the queue's current item, read at run time, with a fresh FocusQueueHandle that advances the
 * queue.
 */
package com.dradatro.android.common.queue;

class FocusQueueRunner implements Runnable {

    final FocusQueue queue;

    FocusQueueRunner(FocusQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.current.execute(new FocusQueueHandle(queue));
    }
}
