/*
 * Click handler for one icon in the row of other apps: each icon holds its own share target and
 * passes it to shareTo, which builds and sends the share intent.
 */
package com.dradatro.android.common.avatar;

import android.view.View;

import com.dradatro.android.common.sharing.ShareTargetInfo;

class ShareAppClickListener implements View.OnClickListener {
    final ShareTargetInfo shareTarget;
    final SharingFragment fragment;

    ShareAppClickListener(SharingFragment sharingFragment, ShareTargetInfo shareTargetInfo) {
        this.fragment = sharingFragment;
        this.shareTarget = shareTargetInfo;
    }

    public void onClick(View v) {
        this.fragment.shareTo(this.shareTarget);
    }
}
