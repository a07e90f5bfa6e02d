/*
 * Callback type that receives events of one PrioritizedEvent subtype through handle.
 */
package com.dradatro.android.common.util.event;

public interface EventListener<T extends PrioritizedEvent>
{
    public void handle(T event);
}
