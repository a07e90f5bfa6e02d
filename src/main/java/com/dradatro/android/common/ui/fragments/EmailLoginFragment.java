/*
 * Shows an email and password login form that can switch into a forgot-password mode, which asks
 * for the email only. The hosting activity must implement CredentialsCallback; it becomes the
 * callbacks target on attach and receives either credentials or, in forgot mode, just an email.
 * The listener and runnable classes in this package read and write this fragment's package-private
 * views and its forgotMode flag directly, so they work only after onCreateView has set the views.
 * Mode changes are posted to the UI thread and also report a tracking screen.
 */
package com.dradatro.android.common.ui.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.util.tracking.TrackingHelper;

public class EmailLoginFragment extends SherlockFragment {

    AutoCompleteTextView emailField;
    EditText passwordField;
    Button loginButton;
    Button forgotButton;

    CredentialsCallback callbacks;
    /**
     * Shared with the listeners and runnables: true while the form asks only for an email; it
     * picks the tracking screen name and what the submit button sends.
     */
    boolean forgotMode = false;

    public static EmailLoginFragment newInstance() {
        return new EmailLoginFragment();
    }

    /**
     * Reads forgotMode, so a mode change must set the flag before calling this; ForgotModeRunnable
     * does so for the right screen name to be reported.
     */
    final void trackLoginScreen() {
        if (forgotMode) {
            TrackingHelper.getInstance().trackScreen(getActivity(), "login_forgot_password");
        } else {
            TrackingHelper.getInstance().trackScreen(getActivity(), "login_dradatro");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(CommonLayouts.fragment_login_email, container, false);
        emailField = (AutoCompleteTextView) view.findViewById(CommonIds.login_email);
        passwordField = (EditText) view.findViewById(CommonIds.login_password);
        loginButton = (Button) view.findViewById(CommonIds.login_button_login);
        forgotButton = (Button) view.findViewById(CommonIds.login_button_forgot);

        emailField.setAdapter(buildAccountAdapter(getActivity()));

        emailField.setOnEditorActionListener(new LoginEmailActionListener(this));

        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        passwordField.setOnEditorActionListener(new LoginPasswordActionListener(this));

        emailField.addTextChangedListener(new LoginTextWatcher(this, emailField));
        passwordField.addTextChangedListener(new LoginTextWatcher(this, passwordField));

        // loginButton submits and forgotButton toggles forgot mode. ForgotModeRunnable relabels
        // both buttons to match.
        loginButton.setOnClickListener(new SubmitClickListener(this));
        forgotButton.setOnClickListener(new LoginModeClickListener(this));

        return view;
    }

    public void enterForgotMode() {
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise, so this can be called from other threads while the fragment is attached.
        getActivity().runOnUiThread(new ForgotModeRunnable(this));
    }

    public void exitForgotMode() {
        getActivity().runOnUiThread(new LoginResetRunnable(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time if the host cannot receive results, rather than at the first
        // submit.
        if (!(activity instanceof CredentialsCallback))
            throw new ClassCastException("Activity must implement fragment's callbacks.");

        callbacks = (CredentialsCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so a detached fragment sends nothing; SubmitClickListener checks for null before
        // calling it.
        callbacks = null;
    }

    /**
     * Returns true when it started leaving forgot mode, letting a caller treat the event as
     * handled; in login mode it does nothing and returns false.
     */
    public boolean tryExitForgotMode() {
        if (forgotMode) {
            exitForgotMode();
            return true;
        }
        return false;
    }

    /**
     * Focuses the email field if it is empty, otherwise the password field if that is empty,
     * otherwise nothing; the matching keyboard runnable is posted 200 ms after the focus request.
     */
    public void focusFirstEmptyField() {
        if (emailField != null && emailField.getText() != null && emailField.getText().length() == 0) {
            emailField.requestFocus();
            emailField.postDelayed(new ShowKeyboardRunnable(this), 200l);
        } else if (passwordField != null && passwordField.getText() != null && passwordField.getText().length() == 0) {
            passwordField.requestFocus();
            passwordField.postDelayed(new PasswordKeyboardRunnable(this), 200l);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both fields belong to the same window, so the email field's token serves for hiding the
        // keyboard whichever field had focus.
        imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
        emailField.clearFocus();
        passwordField.clearFocus();
    }

    public void setEmail(String email) {
        if (emailField != null) {
            emailField.setText(email);
        }
    }

    /**
     * Builds autocomplete suggestions from the names of the device's accounts of type com.google;
     * with no such accounts the adapter is empty. SignUpFragment uses it for its email field too.
     */
    public static ArrayAdapter<String> buildAccountAdapter(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        String[] accountNames = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            accountNames[i] = accounts[i].name;
        }

        return new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, accountNames);
    }

    static boolean isValidEmail(CharSequence target) {
        // Null fails; otherwise the whole text must match the platform email pattern, so text with
        // a trailing space fails.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    static boolean isValidPassword(CharSequence target) {
        // Only the length is checked: six characters or more, so "abc12" fails and "abc123"
        // passes.
        return target != null && target.length() >= 6;
    }
}
