/*
 * One dialog row: display text, an arbitrary value, a checked state, an enabled flag and an icon
 * resource, where 0 means no icon.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.view.View;

public class DialogItem {

	public final String text;
	public boolean checked = false;
	public boolean enabled = true;
	public Object value;

	public int iconResId;

	public DialogItem(CharSequence text, Object value, boolean selected, View customView){
		// The text is turned into a String at once, so a null text fails here.
		this.text = text.toString();
		this.value = value;
		this.checked = selected;
	}

	public DialogItem(CharSequence text, Object value, boolean selected){
		this(text, value, selected, null);
	}

	@Override
	public String toString(){
		return this.text;
	}

}
