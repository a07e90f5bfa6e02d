/*
 * Caps the message at 117 characters only while the Twitter switch is on and configuration does
 * not disable Twitter sharing, and keeps a footer hint and the options menu in step with the
 * count. filter() works out the length an edit would produce, then either lets the edit through or
 * drops it, and calls updateCounter(). ShareCheckedListener also calls updateCounter() when the
 * switch changes. updateCounter() sets limitExceeded, which callers read through
 * isLimitExceeded().
 */
package com.dradatro.android.common.avatar;

import android.text.InputFilter;
import android.text.Spanned;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.Strings;

class CharacterCountFilter implements InputFilter {
    private boolean limitExceeded;
    final SharingFragment host;

    CharacterCountFilter(SharingFragment host) {
        this.host = host;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newStr = null;
        int currentNumber = dest.length();
        // Net length change is inserted characters minus replaced characters; replacing 2
        // characters with 5 gives +3.
        int replacementLen = (end - start) - (dend - dstart);
        int newNumber = currentNumber + replacementLen;
        // Every edit clears the host's socialMediaResponse before the limit is checked, including
        // edits that end up rejected.
        host.socialMediaResponse = null;
        if (!host.twitterSwitch.isChecked() || ApplicationStatus.getInstance().getProjectConfiguration().isTwitterSharingDisabled()) {
            updateCounter(newNumber);
        } else if (newNumber > 117) {
            updateCounter(currentNumber);
            if (replacementLen > 0) {
                newStr = source.toString().substring(0, 0);
            }
        } else {
            updateCounter(newNumber);
        }
        // Null tells the framework to accept the source unchanged.
        return newStr;
    }

    public void updateCounter(int number) {
        int missing = 0;
        this.limitExceeded = false;
        if (!host.twitterSwitch.isChecked() || ApplicationStatus.getInstance().getProjectConfiguration().isTwitterSharingDisabled()) {
            host.footerText.setText("");
        } else {
            // For example, 110 characters leaves 7 and shows the characters-left text, while 100
            // leaves 17 and shows nothing.
            missing = 117 - number;
            if (number == 117) {
                host.footerText.setText(host.getString(Strings.characters_left, "0"));
            } else if (number > 117) {
                host.footerText.setText(Strings.character_limit_exceeded);
                this.limitExceeded = true;
            } else if (missing <= 10) {
                host.footerText.setText(host.getString(Strings.characters_left, String.valueOf(missing)));
            } else {
                host.footerText.setText("");
            }
        }
        // The options menu is invalidated after every update, including when Twitter is off.
        host.getActivity().supportInvalidateOptionsMenu();
    }

    public boolean isLimitExceeded() {
        return this.limitExceeded;
    }
}
