package com.dradatro.android.common.ui.activities;

import com.dradatro.android.common.Strings;

/**
 * The changes of the installed version.
 */
public class WhatsNewActivity extends TextScreenActivity {

    @Override
    int getTextId() {
        return Strings.whats_new;
    }
}
