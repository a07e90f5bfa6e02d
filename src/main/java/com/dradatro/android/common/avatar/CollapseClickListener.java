package com.dradatro.android.common.avatar;

import android.view.View;

class CollapseClickListener implements View.OnClickListener {
    final SharingFragment fragment;

    CollapseClickListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    /**
     * Hides the "more" label and options, and lets the targets layout size to its content (-2 is
     * WRAP_CONTENT).
     */
    public void onClick(View v) {
        this.fragment.moreLabel.setVisibility(8);
        this.fragment.shareOptionsContainer.setVisibility(8);
        this.fragment.shareTargetsLayout.getLayoutParams().height = -2;
    }
}
