package com.dradatro.android.common.systemeventbroadcastreceiver;

/**
 * Dispatched when the system connectivity state changes.
 */
public class ConnectivityChangeEvent extends SystemEvent {}
