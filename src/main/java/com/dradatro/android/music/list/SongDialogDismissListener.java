/*
 * Click listener that shows a song row's options dialog each time the options button is clicked.
 * The dialog is built by SongCursorAdapter.showSongMenu.
 */
package com.dradatro.android.music.list;

import android.view.View;

import com.dradatro.android.common.ui.view.dialog.ItemDialog;

class SongDialogDismissListener implements View.OnClickListener {

    final SongCursorAdapter adapter;
    final ItemDialog dialog;

    SongDialogDismissListener(final SongCursorAdapter adapter, final ItemDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.show();
    }
}
