package at.dradatro.server.comm.resources.data.socialmedia;

import java.io.Serializable;

/**
 * Stand-in for the maker's server data class (not served): the texts of a post; the raw body also holds the "facebook" entry (url and post fields).
 */
public class CombinedSocialMediaPostResponse implements Serializable
{
	private String generalShareMessage;
	private Post twitter;
	private String rawResponse;

	public String getGeneralShareMessage()
	{
		return generalShareMessage;
	}

	public void setGeneralShareMessage(String generalShareMessage)
	{
		this.generalShareMessage = generalShareMessage;
	}

	public Post getTwitter()
	{
		return twitter;
	}

	public void setTwitter(Post twitter)
	{
		this.twitter = twitter;
	}

	public String getRawResponse()
	{
		return rawResponse;
	}

	public void setRawResponse(String rawResponse)
	{
		this.rawResponse = rawResponse;
	}

	/**
	 * One network's post.
	 */
	public static class Post implements Serializable
	{
		private String message;

		public String getMessage()
		{
			return message;
		}
	}
}
