package com.dradatro.android.common.viewmodel;

import android.app.Activity;

/**
 * The Facebook friends screen's model (owned by the sharing area; this is only what ViewModel needs).
 * The user's Facebook friends.
 */
public class FacebookFriendsViewModel
{
	public FacebookFriendsViewModel(Activity context)
	{
	}
}
