/*
 * Holds the arguments of a list tap that arrived before the song list was loaded; BaseListFragment
 * keeps it in its pendingClick field.
 */
package com.dradatro.android.music.fragments;

import android.view.View;
import android.widget.AdapterView;

class PendingItemClick implements PendingAction {
        final BaseListFragment owner;
        final AdapterView parent;
        final View view;
        final int position;
        final long rowId;

        PendingItemClick(BaseListFragment owner, AdapterView parent, View view, int position, long rowId) {
                this.owner = owner;
                this.parent = parent;
                this.view = view;
                this.position = position;
                this.rowId = rowId;
        }
}
