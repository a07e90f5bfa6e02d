/*
 * Invitation list result: the constructor gives the DataHolder to the ex$ao base and wraps the
 * same holder in the InvitationBuffer returned by getInvitations. a passes this object to the
 * callback and ignores its holder argument.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.c$a;

final class ex$p extends ex$ao<a$c<c$a>>
  implements c$a
{
  private final InvitationBuffer invitations;
  final ex qW;
  
  ex$p(ex client, a$c<c$a> callback, DataHolder dataHolder)
  {
    super(client, callback, dataHolder);
    qW = client;
    invitations = new InvitationBuffer(dataHolder);
  }
  
  @Override
  protected void a(a$c<c$a> callback, DataHolder dataHolder)
  {
    callback.a(this);
  }
  
  @Override
  public InvitationBuffer getInvitations()
  {
    return invitations;
  }
}
