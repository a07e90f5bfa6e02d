package at.dradatro.server.comm.resources.data.auth;

/**
 * Stand-in for the maker's server data class (not served): whether the asked-for account exists.
 */
public class CheckUserExistResponse
{
	private Boolean exists;

	public Boolean getExists()
	{
		return exists;
	}

	public void setExists(Boolean exists)
	{
		this.exists = exists;
	}
}
