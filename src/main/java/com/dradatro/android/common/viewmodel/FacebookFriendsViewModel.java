package com.dradatro.android.common.viewmodel;

import android.app.Activity;

/**
 * The Facebook friends screen's model (owned by the sharing area; this is only what ViewModel needs).
 */
public class FacebookFriendsViewModel
{
	public FacebookFriendsViewModel(Activity context)
	{
	}
}
