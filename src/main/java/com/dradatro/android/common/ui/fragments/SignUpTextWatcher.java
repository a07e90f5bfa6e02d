package com.dradatro.android.common.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Clears a field's error as soon as its text is edited.
 */
class SignUpTextWatcher implements TextWatcher {
    final SignUpFragment fragment;
    final EditText field;

    SignUpTextWatcher(SignUpFragment fragment, EditText field) {
        this.fragment = fragment;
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
        field.setError(null);
    }
}
