package at.dradatro.server.comm.resources.data.user;

/**
 * Stand-in for the maker's server data class (not served): where the uploaded avatar is served.
 */
public class UploadAvatarResponse
{
	private String avatarUrl;

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}
}
