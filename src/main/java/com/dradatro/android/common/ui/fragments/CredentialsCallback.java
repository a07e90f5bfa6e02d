/*
 * Callback that receives either just an email or an email with a password.
 */
package com.dradatro.android.common.ui.fragments;

public interface CredentialsCallback {
    public void onEmail(String email);
    public void onCredentials(String email, String password);
}
