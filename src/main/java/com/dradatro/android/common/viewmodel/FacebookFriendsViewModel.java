package com.dradatro.android.common.viewmodel;

import android.app.Activity;

/**
 * The user's Facebook friends.
 */
public class FacebookFriendsViewModel
{
	public FacebookFriendsViewModel(Activity context)
	{
	}
}
