/*
 * Opens the sign-up fragment's birthday date picker on click; the field is read at click time
 * because the fragment may replace that dialog with one set to a stored or restored date.
 */
package com.dradatro.android.common.ui.fragments;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    BirthdayClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.birthdayDialog.show();
    }
}
