package at.dradatro.server.comm.resources.data.auth;

/**
 * Stand-in for the maker's server data class (not served): asks whether an account with this email or Facebook user id exists.
 */
public class CheckUserExistRequest
{
	private String email;
	private long fbUserId;

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public long getFbUserId()
	{
		return fbUserId;
	}

	public void setFbUserId(long fbUserId)
	{
		this.fbUserId = fbUserId;
	}
}
