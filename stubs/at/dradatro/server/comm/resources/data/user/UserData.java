package at.dradatro.server.comm.resources.data.user;

/**
 * Stand-in for the maker's server data class (not served): a user's profile as the server
 * sends and receives it. A null field is one the server did not send.
 */
public class UserData
{
	private Integer id;
	private String firstName;
	private String lastName;
	private Float height;
	private Boolean isDefaultHeight;
	private Float weight;
	private Boolean isDefaultWeight;
	private String avatarUrl;
	private Byte unit;
	private Integer weightUnit;
	private Integer temperatureUnit;
	private String gender;
	private String membershipStatus;
	private String countryCode;
	private Long birthday;
	private Boolean agbAccepted;
	private String locale;
	private Boolean registered;
	private String[] connectedProviders;

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public Float getHeight()
	{
		return height;
	}

	public void setHeight(Float height)
	{
		this.height = height;
	}

	public Boolean getIsDefaultHeight()
	{
		return isDefaultHeight;
	}

	public void setIsDefaultHeight(Boolean isDefaultHeight)
	{
		this.isDefaultHeight = isDefaultHeight;
	}

	public Float getWeight()
	{
		return weight;
	}

	public void setWeight(Float weight)
	{
		this.weight = weight;
	}

	public Boolean getIsDefaultWeight()
	{
		return isDefaultWeight;
	}

	public void setIsDefaultWeight(Boolean isDefaultWeight)
	{
		this.isDefaultWeight = isDefaultWeight;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public Byte getUnit()
	{
		return unit;
	}

	public void setUnit(Byte unit)
	{
		this.unit = unit;
	}

	public Integer getWeightUnit()
	{
		return weightUnit;
	}

	public void setWeightUnit(Integer weightUnit)
	{
		this.weightUnit = weightUnit;
	}

	public Integer getTemperatureUnit()
	{
		return temperatureUnit;
	}

	public void setTemperatureUnit(Integer temperatureUnit)
	{
		this.temperatureUnit = temperatureUnit;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getMembershipStatus()
	{
		return membershipStatus;
	}

	public void setMembershipStatus(String membershipStatus)
	{
		this.membershipStatus = membershipStatus;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public Long getBirthday()
	{
		return birthday;
	}

	public void setBirthday(Long birthday)
	{
		this.birthday = birthday;
	}

	public Boolean getAgbAccepted()
	{
		return agbAccepted;
	}

	public void setAgbAccepted(Boolean agbAccepted)
	{
		this.agbAccepted = agbAccepted;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	public Boolean getRegistered()
	{
		return registered;
	}

	public void setRegistered(Boolean registered)
	{
		this.registered = registered;
	}

	public String[] getConnectedProviders()
	{
		return connectedProviders;
	}

	public void setConnectedProviders(String[] connectedProviders)
	{
		this.connectedProviders = connectedProviders;
	}
}
