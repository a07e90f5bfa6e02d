/*
 * Supplies the terms of service text to the shared text screen with its continue button.
 */
package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.Strings;

/**
 * The service's terms and conditions.
 */
public class TermsOfServiceActivity extends TextScreenActivity {

    @Override
    int getTextId() {
        return Strings.terms_of_service_text;
    }
}
