/*
 * Collapses the share area when the more label is tapped: the label and the options container
 * disappear, and the share-target row shrinks back to wrap its icons.
 */
package com.dradatro.android.common.avatar;

import android.view.View;
import android.view.ViewGroup;

class CollapseClickListener implements View.OnClickListener {
    final SharingFragment fragment;

    CollapseClickListener(SharingFragment sharingFragment) {
        this.fragment = sharingFragment;
    }

    public void onClick(View v) {
        this.fragment.moreLabel.setVisibility(View.GONE);
        this.fragment.shareOptionsContainer.setVisibility(View.GONE);
        this.fragment.shareTargetsLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
