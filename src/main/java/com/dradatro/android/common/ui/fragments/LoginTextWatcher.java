/*
 * Clears an EditText's error after each edit, so a validation error disappears as soon as the user
 * changes the text. The before and on change callbacks do nothing.
 */
package com.dradatro.android.common.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears a field's error as soon as its text is edited.
 */
class LoginTextWatcher implements TextWatcher {
    final EditText field;

    /**
     * The fragment argument is not kept; this constructor only delegates to the field-only one.
     */
    LoginTextWatcher(EmailLoginFragment fragment, EditText field) {
        this(field);
    }

    LoginTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null error removes both the error icon and its message from the field.
        field.setError(null);
    }
}
