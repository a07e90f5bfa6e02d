package com.google.android.gms.internal;

/**
 * Stand-in for Google Play services (not served): the games service that a client is bound to; nothing is
 * called on it here.
 */
public interface fc
{
}
