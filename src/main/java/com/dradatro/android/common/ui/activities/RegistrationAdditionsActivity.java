package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.Strings;

/**
 * Asks for what the user's profile still lacks.
 */
public class RegistrationAdditionsActivity extends TextScreenActivity {

    @Override
    int getTextId() {
        // Only the text differs. The continue button comes from TextScreenActivity.
        return Strings.registration_additions;
    }
}
