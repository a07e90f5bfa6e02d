package at.dradatro.server.comm.resources.data.socialmedia;

import java.util.HashMap;

/**
 * Stand-in for the maker's server data class (not served): asks for the texts of a post.
 */
public class CombinedSocialMediaRequest
{
	private String postKey;
	private HashMap<String, Object> parameters;

	public String getPostKey()
	{
		return postKey;
	}

	public void setPostKey(String postKey)
	{
		this.postKey = postKey;
	}

	public HashMap<String, Object> getParameters()
	{
		return parameters;
	}

	public void setParameters(HashMap<String, Object> parameters)
	{
		this.parameters = parameters;
	}
}
