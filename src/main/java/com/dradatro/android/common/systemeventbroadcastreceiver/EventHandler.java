package com.dradatro.android.common.systemeventbroadcastreceiver;

import android.content.Context;
import android.content.Intent;

/**
 * Handler for system intents.
 */
public interface EventHandler {
  /**
   * Implement this method to handle the intent.
   * 
   * @param {@link Context} context
   * @param {@link Intent} intent
   */
  void handle(Context context, Intent intent);
}
