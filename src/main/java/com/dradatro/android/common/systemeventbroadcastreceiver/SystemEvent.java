package com.dradatro.android.common.systemeventbroadcastreceiver;

/**
 * Abstract Base for all system events to be observed within the app.
 */
public abstract class SystemEvent {}
