/*
 * Reveals the sign-up password while the show-password button is held: pressing removes the
 * masking transformation and lifting installs a new one. Other touch actions change nothing, and
 * returning false leaves the touch for the view's own handling.
 */
package com.dradatro.android.common.ui.fragments;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

class PasswordTouchListener implements View.OnTouchListener {
    final SignUpFragment fragment;

    PasswordTouchListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.passwordField.setTransformationMethod(null);
                break;
            case MotionEvent.ACTION_UP:
                fragment.passwordField.setTransformationMethod(new PasswordTransformationMethod());
                break;
        }

        return false;
    }
}
