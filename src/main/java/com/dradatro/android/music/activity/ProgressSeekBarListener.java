/*
 * Links the expanded seek bar to the player. During a drag only the played time text changes; the
 * seek happens on release, converting thousandths to whole percent. Integer division drops the
 * last digit, so 567 seeks to 56 percent.
 */
package com.dradatro.android.music.activity;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final NowPlayingActivity activity;

	ProgressSeekBarListener(NowPlayingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			int duration = activity.player.getDuration();
			// duration/1000 is milliseconds per thousandth, so 200000 ms at 500 gives 200 × 500 =
			// 100000 ms.
			int time = duration / 1000 * progress;
			activity.setPlayedTime(time);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = seekBar.getProgress();
		// Seeks to the percent of the track, e.g. 500 becomes 50.
		activity.player.seekToPercent(progress / 10);
	}
}
