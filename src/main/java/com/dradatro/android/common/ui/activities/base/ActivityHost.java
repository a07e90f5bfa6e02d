package com.dradatro.android.common.ui.activities.base;

import android.app.Activity;

import com.dradatro.android.common.queue.FocusQueue;

/**
 * Interface for classes that provide an activity.
 */
public interface ActivityHost {

    /**
     * Gets the request manager
     */
    public FocusQueue getRequestManager();

    /**
     * Returns the activity of this implementation of {@link ActivityHost}.
     *
     * @return the activity of this implementation of {@link ActivityHost}
     */
    public Activity asActivity();

    /**
     * Whether the host can currently show UI, for example started and not finishing.
     */
    boolean isActive();

}
