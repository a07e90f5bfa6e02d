package com.dradatro.android.common.ui.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for the password field, like ShowKeyboardRunnable does for the email field.
 */
class PasswordKeyboardRunnable implements Runnable {
    final EmailLoginFragment owner;

    PasswordKeyboardRunnable(EmailLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The runnable runs 200 ms after posting, when the fragment may be detached or the
        // activity finishing. It then does nothing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            InputMethodManager inputMgr = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.showSoftInput(owner.passwordField, 0);
        }
    }
}
