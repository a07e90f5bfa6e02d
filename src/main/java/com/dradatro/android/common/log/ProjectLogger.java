/*
 * Static entry points that forward messages to the configured logger only while logging is enabled
 * in the configuration.
 */
package com.dradatro.android.common.log;

import com.dradatro.android.common.ApplicationStatus;

public abstract class ProjectLogger {

	public static void log(String msg) {
		// The configuration is read again after the check, so the logger call itself runs outside
		// the class lock.
		if(isEnabled()) {
			ApplicationStatus.getInstance().getProjectConfiguration().getLogger().log(msg);
		}
	}

	public static void log(String msg, Throwable throwable) {
		if(isEnabled()) {
			ApplicationStatus.getInstance().getProjectConfiguration().getLogger().log(msg, throwable);
		}
	}

	/**
	 * Locks on the ProjectLogger class.
	 */
	private static synchronized boolean isEnabled() {
		return ApplicationStatus.getInstance().getProjectConfiguration().isLoggingEnabled();
	}

}
