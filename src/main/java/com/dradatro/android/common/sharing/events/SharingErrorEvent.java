package com.dradatro.android.common.sharing.events;

/**
 * Posted on the EventBus when the share texts could not be fetched. The exception may be null.
 */
public class SharingErrorEvent {
    /**
     * Receivers must allow a null exception.
     */
    private final Exception exception;

    public SharingErrorEvent(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return this.exception;
    }
}
