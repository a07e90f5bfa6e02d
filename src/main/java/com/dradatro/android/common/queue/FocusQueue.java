package com.dradatro.android.common.queue;

import android.os.Handler;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedList;

/**
 * A queue of {@link FocusQueueItem}s.<br/>
 * The items are executed one after another through the queue's Handler, each one after its delay.
 *
 */
public class FocusQueue extends LinkedList {

    /**
     * The Handler for the Queue will be used to cause a delay between items.
     */
    private final Handler handler;

    private boolean enabled;

    /**
     * running stays true from startIfIdle until runNext finds the queue empty or disabled, so only
     * one runner is pending at a time.
     */
    boolean running = false;
    FocusQueueItem current = null;

    /**
     * The add overrides route through the helpers so that each add starts the queue when it is
     * idle; a non-FocusQueueItem throws ClassCastException.
     */
    @Override
    public void add(int position, Object item) {
        insertItem(position, (FocusQueueItem) item);
    }

    @Override
    public boolean add(Object item) {
        return addItem((FocusQueueItem) item);
    }

    @Override
    public void addFirst(Object item) {
        addFirstItem((FocusQueueItem) item);
    }

    @Override
    public void addLast(Object item) {
        addLastItem((FocusQueueItem) item);
    }

    public FocusQueue(Handler handler) {
        this.handler = handler;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
        if (value) {
            startIfIdle();
        }
    }

    /**
     * Add a new item at the given position
     * @param position - 0: first in queue, 1..size-1: in between, size: last in queue
     */
    public void insertItem(int position, FocusQueueItem item) {
        super.add(position, item);
        startIfIdle();
    }

    @Override
    public boolean addAll(int where, Collection c) {
        boolean result = super.addAll(where, c);
        startIfIdle();
        return result;
    }

    /**
     * Add an item to the queue
     */
    public synchronized boolean addItem(FocusQueueItem item) {
        // This must call super, because add is overridden to call addItem, and calling it here
        // would recurse.
        Boolean bool = super.add(item);
        startIfIdle();
        return bool;
    }

    /**
     * Add a collection of items to the queue
     */
    public synchronized boolean addAll(Collection c) {
        Boolean bool = super.addAll(c);
        startIfIdle();
        return bool;
    }

    /**
     * Add the item as the first item in the queue.
     */
    public synchronized void addFirstItem(FocusQueueItem item) {
        // This calls super because addFirst is overridden to call this method.
        super.addFirst(item);
        startIfIdle();
    }

    /**
     * Add the item as the last item in the queue.
     */
    public synchronized void addLastItem(FocusQueueItem item) {
        super.addLast(item);
        startIfIdle();
    }

    public synchronized void startIfIdle() {
        // A disabled queue only collects items; setEnabled(true) starts it.
        if (!running && enabled) {
            running = true;
            runNext();
        }
    }

    @Override
    public synchronized void clear() {
        if (size() > 0) {
            Log.e("MIE", "ERROR: Clearing Focusque with active QueueItem (" + (current != null ? current.describe() : null) + ") while still having " + size() + " Items");
        }
        // clear leaves running and current as they are; FocusQueueHandle.setActive(false) resets
        // them after calling it.
        super.clear();
        // Drops the posted FocusQueueRunner so the next item never fires, then cancels the current
        // item.
        handler.removeCallbacksAndMessages(null);
        if (current != null) {
            current.cancel();
        }
    }

    final synchronized void runNext() {
        if (size() > 0 && enabled) {
            // current is set before the post because FocusQueueRunner reads queue.current when it
            // runs.
            current = (FocusQueueItem)removeFirst();
            handler.postDelayed(new FocusQueueRunner(this), current.getDelay());
        }
        else {
            // Empty or disabled: mark the queue idle so the next add or setEnabled(true) restarts
            // it.
            running = false;
            current = null;
        }
    }

    /**
     * Returns the FocusQueueItem that is being executed.<br/>
     * Might be null when the Queue is idle.
     */
    public FocusQueueItem getCurrent() {
        return current;
    }
}
