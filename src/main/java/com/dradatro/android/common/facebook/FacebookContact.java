package com.dradatro.android.common.facebook;

import java.util.List;

/**
 * A Facebook friend as the Graph API lists it.
 */
public class FacebookContact
{
	private String id;
	private String first_name;
	private String last_name;
	public List<Object> devices;

	public String getId()
	{
		return id;
	}

	public String getFirstName()
	{
		return first_name;
	}

	public String getLastName()
	{
		return last_name;
	}
}
