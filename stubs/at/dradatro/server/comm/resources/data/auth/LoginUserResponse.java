package at.dradatro.server.comm.resources.data.auth;

/**
 * Stand-in for the maker's server data class (not served): the id of the user who logged in.
 */
public class LoginUserResponse
{
	private Long userId;

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}
}
