/*
 * Opens the soft keyboard for an EmailLoginFragment's email field. It does nothing when the
 * fragment has no activity or its activity is finishing, because the input method service is
 * reached through that activity.
 */
package com.dradatro.android.common.ui.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final EmailLoginFragment owner;

    ShowKeyboardRunnable(EmailLoginFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing())
        {
            InputMethodManager inputMgr = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.showSoftInput(owner.emailField, 0);
        }
    }
}
