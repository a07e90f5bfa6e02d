/*
 * Hands the bound service to NowPlayingActivity: it stores the binder and player, rebuilds the
 * pager, registers the activity on the EventBus, moves the service out of the foreground and runs
 * the callbacks waiting in pendingCallbacks. A disconnect only clears serviceBound.
 */
package com.dradatro.android.music.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dradatro.android.music.service.PlayerBinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class NowPlayingServiceConnection implements ServiceConnection
{
	final NowPlayingActivity activity;

	NowPlayingServiceConnection(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		activity.playerBinder = (PlayerBinder) service;
		activity.player = activity.playerBinder.getPlayer();
		activity.serviceBound = true;

		// Must follow setting player, since updatePagerAdapter reads its current index.
		activity.updatePagerAdapter();

		EventBus.getDefault().register(activity);
		activity.player.registerEventListeners();
		// Undoes the enterForeground that onStop calls when the app leaves while playing.
		activity.playerBinder.exitForeground();

		activity.dispatchingCallbacks = true;
		// A copy, because a callback may unregister itself while it runs.
		for (PlaybackEventListener callback : new ArrayList<PlaybackEventListener>(activity.pendingCallbacks)) {
			callback.onPlaybackEvent(activity.player);
		}
		activity.dispatchingCallbacks = false;
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.serviceBound = false;
	}
}
