package com.dradatro.android.common.ui.fragments;

import android.widget.EditText;

/**
 * Clears a sign-up field's error as soon as its text is edited, as the login form does.
 */
class SignUpTextWatcher extends LoginTextWatcher {

    SignUpTextWatcher(SignUpFragment fragment, EditText field) {
        // All error clearing is inherited from the login watcher; this class gives sign-up fields
        // their own type.
        super(field);
    }
}
