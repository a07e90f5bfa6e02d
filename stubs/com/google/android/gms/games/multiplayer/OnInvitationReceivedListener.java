package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play services (not served): the listener for invitations.
 */
public interface OnInvitationReceivedListener
{
	void onInvitationReceived(Invitation invitation);
	void onInvitationRemoved(String invitationId);
}
