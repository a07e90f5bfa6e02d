package at.dradatro.server.comm.resources.data.user;

import java.io.File;

/**
 * Stand-in for the maker's server data class (not served): the image file of an avatar upload.
 */
public class UploadAvatarRequest
{
	private File file;

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}
}
