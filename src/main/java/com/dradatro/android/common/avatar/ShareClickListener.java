/*
 * Click handler whose only job is to ask the host SharingFragment to show its overlay.
 */
package com.dradatro.android.common.avatar;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final SharingFragment host;

    ShareClickListener(SharingFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        host.showOverlay();
    }
}
