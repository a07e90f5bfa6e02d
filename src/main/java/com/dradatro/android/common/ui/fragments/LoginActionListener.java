/*
 * Actions the login screen reports to its host activity, one per button.
 */
package com.dradatro.android.common.ui.fragments;

public interface LoginActionListener {
    public void onGoogleLogin();
    public void onFacebookLogin();
    public void onSignUp();
    public void onLater();
    public void onTryApp();
}
