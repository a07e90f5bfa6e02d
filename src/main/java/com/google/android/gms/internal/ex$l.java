/*
 * Adapts invitation events for a listener. k turns a DataHolder into a frozen Invitation, and
 * onInvitationRemoved takes an id. Each builds an ex$m or an ex$n around the stored listener and
 * hands it to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

final class ex$l extends ew
{
  private final OnInvitationReceivedListener listener;
  final ex qW;
  
  ex$l(ex client, OnInvitationReceivedListener listener)
  {
    super();
    qW = client;
    this.listener = listener;
  }
  
  // Only the first invitation in the buffer is forwarded to the listener.
  @Override
  public void k(DataHolder dataHolder)
  {
    InvitationBuffer buffer = new InvitationBuffer(dataHolder);
    Invitation invitation = null;
    try
    {
      if (buffer.getCount() > 0) {
        // freeze takes the invitation out of the buffer before the finally block closes the
        // buffer, so the invitation stays usable afterwards.
        invitation = buffer.get(0).freeze();
      }
    }
    finally
    {
      buffer.close();
    }
    // With an empty holder, no event is posted at all.
    if (invitation != null) {
      qW.a(new ex$m(qW, listener, invitation));
    }
  }
  
  @Override
  public void onInvitationRemoved(String invitationId)
  {
    qW.a(new ex$n(qW, listener, invitationId));
  }
}
