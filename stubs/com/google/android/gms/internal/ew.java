package com.google.android.gms.internal;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

/**
 * Stand-in for Google Play services (not served): the callbacks through which the games service
 * answers. Each answer is ignored here; each callback in ex$* takes the answers that it awaits.
 */
public abstract class ew
{
	public void onAchievementUpdated(int statusCode, String achievementId)
	{
	}

	public void b(DataHolder dataHolder)
	{
	}

	public void c(DataHolder dataHolder)
	{
	}

	public void d(DataHolder dataHolder)
	{
	}

	public void e(DataHolder dataHolder)
	{
	}

	public void g(DataHolder dataHolder)
	{
	}

	public void j(DataHolder dataHolder)
	{
	}

	public void k(DataHolder dataHolder)
	{
	}

	public void l(DataHolder dataHolder)
	{
	}

	public void m(DataHolder dataHolder)
	{
	}

	public void n(DataHolder dataHolder)
	{
	}

	public void o(DataHolder dataHolder)
	{
	}

	public void p(DataHolder dataHolder)
	{
	}

	public void s(DataHolder dataHolder)
	{
	}

	public void t(DataHolder dataHolder)
	{
	}

	public void u(DataHolder dataHolder)
	{
	}

	public void v(DataHolder dataHolder)
	{
	}

	public void w(DataHolder dataHolder)
	{
	}

	public void x(DataHolder dataHolder)
	{
	}

	public void y(DataHolder dataHolder)
	{
	}

	public void C(DataHolder dataHolder)
	{
	}

	public void a(DataHolder leaderboardHolder, DataHolder scoreHolder)
	{
	}

	public void a(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void b(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void c(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void d(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void e(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void f(DataHolder dataHolder, String[] participantIds)
	{
	}

	public void a(int statusCode, Bundle bundle)
	{
	}

	public void b(int statusCode, int tokenId, String recipientParticipantId)
	{
	}

	public void onInvitationRemoved(String invitationId)
	{
	}

	public void onLeftRoom(int statusCode, String roomId)
	{
	}

	public void onP2PConnected(String participantId)
	{
	}

	public void onP2PDisconnected(String participantId)
	{
	}

	public void onRealTimeMessageReceived(RealTimeMessage message)
	{
	}

	public void onSignOutComplete()
	{
	}

	public void onTurnBasedMatchCanceled(int statusCode, String matchId)
	{
	}

	public void onTurnBasedMatchRemoved(String matchId)
	{
	}
}
