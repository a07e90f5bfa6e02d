package com.dradatro.android.common.util.log;

import android.os.Environment;
import android.util.Log;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.dradatro.android.common.ApplicationStatus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This AppLog is just a simple wrapper/facade for android logcat and a
 * {@link Logger file-logger}. If you want to log a message to logcat AND the
 * file-logger, use the static methods of this class in your application code.
 * If you use Android's {@link Log} directly only logcat will get the logs,
 * NOT your file-logger.
 */
public class AppLog
{
	/**
	 * A reference to the logger; it writes to dradatro/log.txt on the external storage.
	 */
	private static Logger logger = new Logger(new File(Environment.getExternalStorageDirectory(), "dradatro" + File.separator + "log.txt"));

	/**
	 * A flag to enable/disable logging to logcat.
	 */
	private static boolean logcatEnabled = ApplicationStatus.getInstance().getProjectConfiguration().isLoggingEnabled();

	/**
	 * A flag to enable/disable logging to the file-logger.
	 */
	private static boolean fileLoggingEnabled = ApplicationStatus.getInstance().getProjectConfiguration().isLoggingEnabled();

	/**
	 * A date format to format timestamps. The format string itself ensures
	 * that the timestamps can be sorted by their String value and are human
	 * readable.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

	/**
	 * Writes a message with priority debug the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * 
	 * @see Log#d(String, String)
	 */
	public static void debug(final String tag, final String message)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			// Locking on the logger serializes file writes from several threads, so entries do not
			// interleave in the file.
			synchronized (logger)
			{
				logger.log(Level.DEBUG, formatMessage(tag, message));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.d(tag, message);
		}
	}

	/**
	 * Writes a message with priority debug the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * @param throwable
	 *            the throwable
	 * 
	 * @see Log#d(String, String, Throwable)
	 */
	public static void debugWithThrowable(final String tag, final String message, final Throwable throwable)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.DEBUG, formatMessageWithThrowable(tag, message, throwable));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.d(tag, message, throwable);
		}
	}

	/**
	 * Writes a message with priority error the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * 
	 * @see Log#e(String, String)
	 */
	public static void error(final String tag, final String message)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.ERROR, formatMessage(tag, message));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.e(tag, message);
		}
	}

	/**
	 * Writes a message with priority error the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * @param throwable
	 *            the throwable
	 * 
	 * @see Log#e(String, String, Throwable)
	 */
	public static void errorWithThrowable(final String tag, final String message, final Throwable throwable)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.ERROR, formatMessageWithThrowable(tag, message, throwable));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.e(tag, message, throwable);
		}
	}

	/**
	 * Writes a message with priority info the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * 
	 * @see Log#i(String, String)
	 */
	public static void info(final String tag, final String message)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.INFO, formatMessage(tag, message));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.i(tag, message);
		}
	}

	/**
	 * Writes a message with priority warn the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * @param throwable
	 *            the throwable
	 * 
	 * @see Log#w(String, String, Throwable)
	 */
	public static void warnWithThrowable(final String tag, final String message, final Throwable throwable)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.WARN, formatMessageWithThrowable(tag, message, throwable));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.w(tag, message, throwable);
		}
	}

	/**
	 * Writes a message with priority warn the log.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * 
	 * @see Log#w(String, String)
	 */
	public static void warn(final String tag, final String message)
	{
		// log to file-logfile
		if (fileLoggingEnabled && logger != null)
		{
			synchronized (logger)
			{
				logger.log(Level.WARN, formatMessage(tag, message));
			}
		}

		// log to logcat
		if (logcatEnabled)
		{
			Log.w(tag, message);
		}
	}

	/**
	 * Formats a message and prepend the timestamp and tag.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * 
	 * @return a formated tag and message
	 */
	private static final CharSequence formatMessage(final String tag, final String message)
	{
		// The timestamp is taken when the message is formatted, not when it reaches the file.
		final long timestamp = System.currentTimeMillis();

		final StringBuilder logMsg = new StringBuilder();

		// Produces "|\t<timestamp>|\t<tag>|\t<message>". The leading "|\t" marks the start of each
		// entry.
		logMsg.append('|').append('\t');
		logMsg.append(formatTimestamp(timestamp)).append('|').append('\t');
		logMsg.append(tag).append('|').append('\t');
		logMsg.append(message);

		return logMsg;
	}

	/**
	 * Formats a message and prepend the timestamp and tag.
	 * 
	 * @param tag
	 *            the tag
	 * @param message
	 *            the message
	 * @param throwable
	 *            a throwable if available or {@code null}
	 * 
	 * @return a formated tag and message
	 */
	private static final CharSequence formatMessageWithThrowable(final String tag, final String message, final Throwable throwable)
	{
		// Message and stack trace are separated by CRLF, and so are the trace lines.
		final StringBuilder logMsg = new StringBuilder(formatMessage(tag, message));
		logMsg.append('\r').append('\n');
		logMsg.append(formatThrowable(throwable));
		return logMsg;
	}

	/**
	 * Formats a timestamp.
	 * 
	 * @param timestamp
	 *            some timestamp to format
	 * 
	 * @return a formated timestamp
	 */
	private static final CharSequence formatTimestamp(final long timestamp)
	{
		// SimpleDateFormat is not thread-safe. Every shown caller reaches it while holding the
		// logger lock, so new callers must also hold that lock.
		return dateFormat.format(new Date(timestamp));
	}

	/**
	 * Formats a throwable and prepend each line of stacktrace with triple
	 * pipe character.
	 * 
	 * @param throwable
	 *            a throwable if available or {@code null}
	 * 
	 * @return a formated throwable
	 */
	private static final CharSequence formatThrowable(final Throwable throwable)
	{
		final CharSequence fmt;

		if (throwable == null)
		{
			// A null throwable gives a fixed placeholder line instead of failing.
			fmt = "exception == null";
		} else
		{
			final StringBuilder logMsg = new StringBuilder();

			// The "|||" prefix marks continuation lines, so they can be told apart from entries
			// that start with "|\t".
			logMsg.append('|').append('|').append('|');
			// A null message or file name is appended as the text "null". An unknown line number
			// appears as the negative value the runtime reports.
			logMsg.append(throwable.getMessage());
			logMsg.append('\r').append('\n');

			final StackTraceElement[] steArray = throwable.getStackTrace();
			for (final StackTraceElement ste : steArray)
			{
				logMsg.append('|').append('|').append('|');
				logMsg.append("at ");
				logMsg.append(ste.getClassName());
				logMsg.append('.');
				logMsg.append(ste.getMethodName());
				logMsg.append('(');
				logMsg.append(ste.getFileName());
				logMsg.append(':');
				logMsg.append(ste.getLineNumber());
				logMsg.append(')');
				logMsg.append('\r').append('\n');
			}

			// Causes are appended recursively after a "caused by:" line, outermost first.
			if (throwable.getCause() != null)
			{
				logMsg.append('\r').append('\n');
				logMsg.append("caused by:");
				logMsg.append('\r').append('\n');
				logMsg.append(formatThrowable(throwable.getCause()));
			}

			fmt = logMsg;
		}

		return fmt;
	}
}
