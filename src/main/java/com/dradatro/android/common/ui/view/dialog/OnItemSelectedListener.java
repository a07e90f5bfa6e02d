/*
 * Callback given the chosen row's position, its value and the DialogItem itself.
 */
package com.dradatro.android.common.ui.view.dialog;

public interface OnItemSelectedListener {
	void onItemSelected(int position, Object value, DialogItem item);

}
