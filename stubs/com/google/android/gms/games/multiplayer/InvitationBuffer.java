package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for Google Play services (not served): the invitations of one answer.
 */
public final class InvitationBuffer extends DataBuffer
{
	public InvitationBuffer(DataHolder dataHolder)
	{
		super(dataHolder);
	}

	public Invitation get(int row)
	{
		// Reads the row eagerly.
		return new Invitation(dataHolder, row);
	}
}
