package at.dradatro.server.comm.resources.data.auth.v2;

import at.dradatro.server.comm.resources.data.user.UserData;

/**
 * Stand-in for the maker's server data class (not served): the access token and profile of a login, or on 403 the account that already holds the email.
 */
public class LoginV2Response
{
	private String accessToken;
	private UserData me;
	private UserData conflictingUser;

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public UserData getMe()
	{
		return me;
	}

	public void setMe(UserData me)
	{
		this.me = me;
	}

	public UserData getConflictingUser()
	{
		return conflictingUser;
	}

	public void setConflictingUser(UserData conflictingUser)
	{
		this.conflictingUser = conflictingUser;
	}
}
