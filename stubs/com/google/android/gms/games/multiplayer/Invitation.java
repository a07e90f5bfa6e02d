package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): an invitation to a match, read from one row of a data holder.
 */
public final class Invitation
{
	private final String invitationId;

	Invitation(DataHolder dataHolder, int row)
	{
		invitationId = dataHolder.getString("invitation_id", row);
	}

	public String getInvitationId()
	{
		return invitationId;
	}

	/**
	 * Already a copy of its row, read when it was built, so it outlives its holder as it is.
	 */
	public Invitation freeze()
	{
		return this;
	}
}
