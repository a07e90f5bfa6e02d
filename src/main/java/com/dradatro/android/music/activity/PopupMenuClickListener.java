/*
 * Opens the song options dialog when the options button is clicked; initViews builds a fresh
 * dialog on every start.
 */
package com.dradatro.android.music.activity;

import android.view.View;

import com.dradatro.android.common.ui.view.dialog.ItemDialog;

class PopupMenuClickListener implements View.OnClickListener
{
	final NowPlayingActivity activity;
	final ItemDialog menu;

	PopupMenuClickListener(NowPlayingActivity activity, ItemDialog menu)
	{
		this.activity = activity;
		this.menu = menu;
	}

	@Override
	public void onClick(View view)
	{
		menu.show();
	}
}
