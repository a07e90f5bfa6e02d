/*
 * Handles taps on the six feeling buttons. The tapped id picks the feeling value in
 * shareOptions.layout, the target icon and label are updated to match, and the overlay is closed.
 */
package com.dradatro.android.common.avatar;

import android.view.View;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.sharing.util.ShareHelper;

class ShareTargetClickListener implements View.OnClickListener {
    final SharingFragment fragment;

    ShareTargetClickListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onClick(View v) {
        // Each button id maps to the digit in its name. An unmatched id leaves layout as it was,
        // but the views are still refreshed.
        int id = v.getId();
        if (id == CommonIds.sharing_feeling_1) {
            this.fragment.shareOptions.layout = 1;
        } else if (id == CommonIds.sharing_feeling_5) {
            this.fragment.shareOptions.layout = 5;
        } else if (id == CommonIds.sharing_feeling_2) {
            this.fragment.shareOptions.layout = 2;
        } else if (id == CommonIds.sharing_feeling_3) {
            this.fragment.shareOptions.layout = 3;
        } else if (id == CommonIds.sharing_feeling_4) {
            this.fragment.shareOptions.layout = 4;
        } else if (id == CommonIds.sharing_feeling_0) {
            this.fragment.shareOptions.layout = 0;
        }
        this.fragment.targetIcon.setImageResource(ShareHelper.getFeelingIconResId(this.fragment.shareOptions.layout));
        int labelResId = ShareHelper.getFeelingLabelResId(this.fragment.shareOptions.layout);
        // A label resource of 0 means the feeling has no label, so the text is cleared rather than
        // passed to setText(int).
        if (labelResId == 0) {
            this.fragment.targetLabel.setText("");
        } else {
            this.fragment.targetLabel.setText(labelResId);
        }
        // hideOverlay then brings the updated icon and label back through RevealButtonsRunnable.
        this.fragment.hideOverlay();
    }
}
