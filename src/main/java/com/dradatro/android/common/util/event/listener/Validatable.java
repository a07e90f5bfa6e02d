/*
 * Lets a listener report whether it is valid, either in general or for a given event.
 */
package com.dradatro.android.common.util.event.listener;

import com.dradatro.android.common.util.event.PrioritizedEvent;

public interface Validatable<T extends PrioritizedEvent> {

  boolean isValid();

  boolean isValid(T event);
}
