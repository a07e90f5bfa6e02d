/*
 * Event carrying a single long value, always created with priority 1.
 */
package com.dradatro.android.common.util.event;

public class ValueEvent extends PrioritizedEvent {

    private final long value;

    public ValueEvent(long value) {
        super(1);
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
