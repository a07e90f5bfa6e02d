package com.google.code.microlog4android;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Stand-in for microlog4android's Logger (not served): a file logger that appends each message,
 * after its level, as one line to a file. The file is opened on the first message.
 */
public class Logger
{
	private final File file;

	public Logger(File file)
	{
		this.file = file;
	}

	public void log(Level level, CharSequence message)
	{
		try
		{
			file.getParentFile().mkdirs();
			Writer writer = new FileWriter(file, true);
			try
			{
				writer.write(level + " " + message + "\r\n");
			}
			finally
			{
				writer.close();
			}
		}
		catch(IOException e)
		{
			// A log that cannot be written is lost; logging must not fail the caller.
		}
	}
}
