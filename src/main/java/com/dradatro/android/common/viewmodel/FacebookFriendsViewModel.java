/*
 * Holds a mutable list of friends, each with id, names and device count. The constructor ignores
 * its activity and leaves the list empty for callers to fill. Sorting the list relies on
 * FriendViewModel's compareTo.
 */
package com.dradatro.android.common.viewmodel;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The Facebook friends that FacebookFriendsActivity lists.
 */
public class FacebookFriendsViewModel
{
	public final ArrayList<FriendViewModel> contacts = new ArrayList<FriendViewModel>();

	public FacebookFriendsViewModel(Activity context)
	{
	}

	/**
	 * One friend. Friends sort by first and then last name, ignoring case.
	 */
	public static class FriendViewModel implements Comparable<FriendViewModel>
	{
		public final Long id;
		public final String firstName;
		public final String lastName;
		public final int numberOfDevices;

		public FriendViewModel(Long id, String firstName, String lastName, int numberOfDevices)
		{
			this.id = id;
			this.firstName = firstName;
			this.lastName = lastName;
			this.numberOfDevices = numberOfDevices;
		}

		@Override
		public int compareTo(FriendViewModel other)
		{
			// Compares "first last" strings, so a null name compares as "null". Example: "anna
			// Smith" sorts before "Bob Jones" whatever the case.
			return toString().toLowerCase(Locale.US).compareTo(other.toString().toLowerCase(Locale.US));
		}

		@Override
		public String toString()
		{
			return firstName + " " + lastName;
		}
	}
}
