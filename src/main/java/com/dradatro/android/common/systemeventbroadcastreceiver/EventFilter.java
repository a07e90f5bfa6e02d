package com.dradatro.android.common.systemeventbroadcastreceiver;

import android.content.Context;
import android.content.Intent;

/**
 * Represents a filter that specifies what kind of events we are interested in.
 */
public interface EventFilter {
  /**
   * Determines whether or not this filter matched the intent.
   * 
   * @param {@link Context} context
   * @param {@link Intent} intent
   * @return boolean if the filter matched the intent
   */
  public boolean matches(Context context, Intent intent);
}
