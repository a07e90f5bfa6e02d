package com.dradatro.android.common.systemeventbroadcastreceiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Dispatched when the system connectivity state changes.
 */
public class ConnectivityChangeEvent extends SystemEvent {
  private final boolean connected;

  public ConnectivityChangeEvent(Context context, Intent intent) {
    connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
  }

  /**
   * False when the broadcast reports that no network is left.
   */
  public boolean isConnected() {
    return connected;
  }
}
