package com.dradatro.android.common.queue;

public abstract class FocusQueueItem {

    /**
     * Milliseconds, passed to Handler.postDelayed by runNext; 0 posts without delay.
     */
    protected long delay = 0;

    /**
     * Implement the action of this QueueItem.<br/>
     * Call FocusQueueHandle.setActive(boolean) when done.
     */
    public abstract void execute(FocusQueueHandle handle);

    public abstract void cancel();

    /**
     * Delay before this item is executed.
     */
    public long getDelay() {
        return delay;
    }

    public boolean isSticky() {
        return false;
    };

    /**
     * clear logs this text for the current item.
     */
    public String describe() {
        return this.getClass().toString();
    }

}
