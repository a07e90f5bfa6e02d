package at.dradatro.server.comm.resources.data.user;

/**
 * Stand-in for the maker's server data class (not served): the user's account settings.
 */
public class UserSettings
{
	private Boolean myFitnessPalConnected;

	public Boolean getMyFitnessPalConnected()
	{
		return myFitnessPalConnected;
	}
}
