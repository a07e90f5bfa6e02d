/*
 * Event that delivers one received Invitation. b casts the untyped listener, and a calls
 * onInvitationReceived with the invitation fixed at construction. aQ is empty because nothing here
 * needs releasing.
 */
package com.google.android.gms.internal;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

final class ex$m extends dk<fc>.b<OnInvitationReceivedListener>
{
  private final Invitation invitation;
  final ex qW;
  
  ex$m(ex client, OnInvitationReceivedListener listener, Invitation invitation)
  {
    client.super(listener);
    qW = client;
    this.invitation = invitation;
  }
  
  protected void a(OnInvitationReceivedListener listener)
  {
    listener.onInvitationReceived(invitation);
  }

	@Override
	protected void b(Object listener) {
		a((OnInvitationReceivedListener)listener);
	}

	@Override
	protected void aQ() {
	}
}
