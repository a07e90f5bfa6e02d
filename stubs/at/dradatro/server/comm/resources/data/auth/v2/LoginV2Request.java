package at.dradatro.server.comm.resources.data.auth.v2;

/**
 * Stand-in for the maker's server data class (not served): an OAuth2 style login; for Google and Facebook the username is the provider's token.
 */
public class LoginV2Request
{
	private String username;
	private String password;
	private String grantType;
	private String clientId;
	private String clientSecret;
	private LoginV2RequestMe me;

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getGrantType()
	{
		return grantType;
	}

	public void setGrantType(String grantType)
	{
		this.grantType = grantType;
	}

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}

	public LoginV2RequestMe getMe()
	{
		return me;
	}

	public void setMe(LoginV2RequestMe me)
	{
		this.me = me;
	}
}
