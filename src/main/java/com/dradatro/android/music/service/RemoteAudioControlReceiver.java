/*
 * Turns system audio broadcasts into control intents for MusicControlIntentService. Audio becoming
 * noisy sends action 13, which pauses. A media button key-down sends 2 for headset hook, play,
 * pause and play/pause, 3 for stop, 0 for next and 1 for previous.
 */
package com.dradatro.android.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteAudioControlReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
			Intent i = new Intent(context, MusicControlIntentService.class);
			i.putExtra("action", 13);
			context.startService(i);
		} else if (android.content.Intent.ACTION_MEDIA_BUTTON.equals(intent
				.getAction())) {
			KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(
					Intent.EXTRA_KEY_EVENT);
			// Only key-down is handled, so a single press, which also delivers a key-up, sends one
			// command.
			if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
				return;
			
			Intent i = new Intent(context, MusicControlIntentService.class);

			switch (keyEvent.getKeyCode()) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				i.putExtra("action", 2);
				break;
			case KeyEvent.KEYCODE_MEDIA_STOP:
				i.putExtra("action", 3);
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				i.putExtra("action", 0);
				break;
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				i.putExtra("action", 1);
				break;
			}
			// Keys not listed leave the intent without an action, so nothing is started.
			if (i.hasExtra("action")) {
				context.startService(i);
			}
		}
	}
}
