/*
 * AvatarFragment's host callback, told after each photo load, and after a failed crop, whether it
 * succeeded.
 */
package com.dradatro.android.common.avatar;

public interface OnAvatarChangedListener {

	public void onAvatarChanged(boolean success);
	
}
