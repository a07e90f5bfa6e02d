/*
 * Event that reports a removed invitation. b casts the untyped listener, and a calls
 * onInvitationRemoved with the id fixed at construction. aQ is empty because only a String is
 * held.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

final class ex$n extends dk<fc>.b<OnInvitationReceivedListener>
{
  private final String invitationId;
  final ex qW;
  
  ex$n(ex client, OnInvitationReceivedListener listener, String invitationId)
  {
    client.super(listener);
    qW = client;
    this.invitationId = invitationId;
  }
  
  protected void a(OnInvitationReceivedListener listener)
  {
    listener.onInvitationRemoved(invitationId);
  }

	@Override
	protected void b(Object listener) {
		a((OnInvitationReceivedListener)listener);
	}

	@Override
	protected void aQ() {
	}
}
