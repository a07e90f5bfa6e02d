/*
 * Checks that ProjectLogger forwards messages to the configured logger once a logging
 * configuration is installed in ApplicationStatus. It also checks that AppLog writes an error with
 * its throwable both to logcat and to a file under external storage. Private fields are set by
 * reflection, and AppLog's static switches are turned off again afterwards.
 */
package com.dradatro.android.common.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.log.ProjectLogger;
import com.dradatro.android.music.MusicPlayerConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
	/** The music configuration with logging switched on, collecting what ProjectLogger hands on. */
	static class LoggingConfiguration extends MusicPlayerConfiguration {
		/**
		 * Messages in the order they arrive; an entry with a throwable is the message, ": " and
		 * the throwable's message.
		 */
		final List<String> logged = new ArrayList<String>();

		@Override
		public boolean isLoggingEnabled() {
			return true;
		}

		@Override
		public Logger getLogger() {
			return new Logger() {
				@Override
				public void log(String msg) {
					logged.add(msg);
				}

				@Override
				public void log(String msg, Throwable throwable) {
					logged.add(msg + ": " + throwable.getMessage());
				}
			};
		}
	}

	/**
	 * Writes a declared field of owner, private ones included; pass null as the target for a
	 * static field.
	 */
	private static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void logsGoToLogcatFileAndConfiguredLogger() throws Exception {
		// Logged before any configuration is installed, so it never reaches logged.
		ProjectLogger.log("dropped while disabled");
		LoggingConfiguration configuration = new LoggingConfiguration();
		set(ApplicationStatus.class, ApplicationStatus.getInstance(), "projectConfiguration", configuration);
		ProjectLogger.log("hello");
		ProjectLogger.log("failed", new IllegalStateException("boom"));
		// Only the two later calls arrive, in order, with the exception reduced to its message.
		assertEquals("[hello, failed: boom]", configuration.logged.toString());

		// AppLog reads the configuration's switch once; this turns on what it would have read.
		set(AppLog.class, null, "logcatEnabled", true);
		set(AppLog.class, null, "fileLoggingEnabled", true);
		try {
			AppLog.errorWithThrowable("Tag", "broken", new RuntimeException("cause"));
		} finally {
			set(AppLog.class, null, "logcatEnabled", false);
			set(AppLog.class, null, "fileLoggingEnabled", false);
		}
		// ShadowLog keeps logcat output by tag; the first entry for "Tag" is the error.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("Tag").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("broken", item.msg);
		// Read as UTF-8 from dradatro/log.txt under external storage.
		String file = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "dradatro/log.txt").toPath()), "UTF-8");
		assertTrue(file, file.startsWith("ERROR |\t"));
		// Fields are separated by "|\t" and lines end in CRLF; the throwable's message and then
		// its stack frames follow on lines that start with "|||".
		assertTrue(file, file.contains("|\tTag|\tbroken\r\n|||cause\r\n|||at "));
	}
}
