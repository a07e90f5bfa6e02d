package com.dradatro.android.common.systemeventbroadcastreceiver;

import android.content.Context;
import android.content.Intent;

/**
 * Subscription to a system intent action.
 */
public class EventSubscription {
  /**
   * equals is not overridden, so unsubscribe has to receive the same instance that was registered.
   */
  private String action;
  private EventFilter filter;
  private EventHandler handler;
  private boolean oneShot;

  /**
   * Returns a boolean indicating whether or not the subscription handler should be dispatched.
   * 
   * @param {@link Context} context
   * @param {@link Intent} intent
   * @return boolean if the intent should be processed
   */
  public boolean accepts(Context context, Intent intent) {
    // since the filter is optional we return true if no filter is set.
    if (null != filter)
      return filter.matches(context, intent);
    else
      return true;
  }

  /**
   * Dispatches an intent to the handler.
   * 
   * @param {@link Context} context
   * @param {@link Intent} intent
   */
  public void dispatch(Context context, Intent intent) {
    // handler must be non-null, because every accepted intent is passed straight to it.
    handler.handle(context, intent);
  }

  /**
   * Retrieves the event action.
   * 
   * @return String the event action
   */
  public String getAction() {
    return action;
  }

  /**
   * Returns whether or not the handler should be called only once.
   */
  public boolean isOneShot() {
    // When true, the receiver unsubscribes this subscription after its first accepted dispatch.
    return oneShot;
  }
}
