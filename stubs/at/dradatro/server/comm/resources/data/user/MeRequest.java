package at.dradatro.server.comm.resources.data.user;

/**
 * Stand-in for the maker's server data class (not served): asks for the logged-in user's profile.
 */
public class MeRequest
{
	private Long routesUpdatedAt;

	public Long getRoutesUpdatedAt()
	{
		return routesUpdatedAt;
	}

	public void setRoutesUpdatedAt(Long routesUpdatedAt)
	{
		this.routesUpdatedAt = routesUpdatedAt;
	}
}
