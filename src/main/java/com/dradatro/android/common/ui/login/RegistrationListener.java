/*
 * Callback receiving the final outcome of a RegistrationManager run.
 */
package com.dradatro.android.common.ui.login;

public interface RegistrationListener {
	public void onRegistrationFailed();

	public void onRegistrationComplete();
}
