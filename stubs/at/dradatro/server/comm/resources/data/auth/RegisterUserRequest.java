/*
 * Carries a new account's email, password, name, gender and birthday as plain settable fields.
 */
package at.dradatro.server.comm.resources.data.auth;

/**
 * Stand-in for the maker's server data class (not served): a new account's credentials and profile.
 */
public class RegisterUserRequest
{
	private String email;
	private String password;
	private String firstName;
	private String lastName;
	private String gender;
	private Long birthday;

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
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

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public Long getBirthday()
	{
		return birthday;
	}

	public void setBirthday(Long birthday)
	{
		this.birthday = birthday;
	}
}
