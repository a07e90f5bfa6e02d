/*
 * Receives the id given to AlertDialogFragment.newInstance when that dialog's positive or negative
 * button is clicked.
 */
package com.dradatro.android.common.avatar;

public interface ButtonClickListener {

	public void onPositiveClick(int id);
	public void onNegativeClick(int id);
	
}
