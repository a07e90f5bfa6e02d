package at.dradatro.server.comm.resources.data.promotion;

/**
 * Stand-in for the maker's server data class (not served): the answer to a redeemed promotion code, with the members that the app reads.
 */
public class RedeemPromoCodeResponse
{
	private String welcomeTitle;
	private String welcomeMessage;

	public String getWelcomeTitle()
	{
		return welcomeTitle;
	}

	public String getWelcomeMessage()
	{
		return welcomeMessage;
	}
}
