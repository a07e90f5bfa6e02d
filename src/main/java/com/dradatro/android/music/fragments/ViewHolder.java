/*
 * Row child views cached in a view's tag by LetterBoxCursorAdapter.
 */
package com.dradatro.android.music.fragments;

import android.widget.TextView;

import com.dradatro.android.music.ui.LetterBox;

public class ViewHolder {
        LetterBox letterBox;
        TextView nameView;
}
