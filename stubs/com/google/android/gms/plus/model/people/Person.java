package com.google.android.gms.plus.model.people;

/**
 * Stand-in for Google Play services' Person (not served): the signed-in user, known by the
 * account name; it has no image.
 */
public class Person
{
	/**
	 * A person's picture.
	 */
	public interface Image
	{
		String getUrl();
	}

	private final String id;

	public Person(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public boolean hasImage()
	{
		// Always false in this stub.
		return false;
	}

	public Image getImage()
	{
		return null;
	}
}
