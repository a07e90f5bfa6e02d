/*
 * Click listener that shows its item dialog each time the view it is attached to is clicked. The
 * dialog is built elsewhere and kept for the listener's lifetime.
 */
package com.dradatro.android.music.list;

import android.view.View;

import com.dradatro.android.common.ui.view.dialog.ItemDialog;

class DialogDismissListener implements View.OnClickListener {

    final SongAdapter parent;
    final ItemDialog dialog;

    DialogDismissListener(final SongAdapter parent, final ItemDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.show();
    }
}
