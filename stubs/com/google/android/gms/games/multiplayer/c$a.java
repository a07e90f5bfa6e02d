package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

/**
 * Stand-in for Google Play services (not served): the result of loading invitations.
 */
public interface c$a extends Releasable, Result
{
	InvitationBuffer getInvitations();
}
