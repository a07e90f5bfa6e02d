/*
 * Thread factory that names each new thread "EventManager #n", numbering from 1.
 */
package com.dradatro.android.common.util.event;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class EventThreadFactory implements ThreadFactory
{
    /**
     * Atomic, so threads created concurrently still get distinct numbers.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    
    public Thread newThread(Runnable r)
    {
        return new Thread(r, "EventManager #" + threadCounter.getAndIncrement());
    }
}
