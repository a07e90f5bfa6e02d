/*
 * Handles the About dialog's OK button by dismissing the dialog that delivered the click,
 * whichever button index arrives.
 */
package com.dradatro.android.music.activity;

import android.content.DialogInterface;

class AboutDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final AboutClickListener owner;

	/**
	 * Constructor of <code>AboutDialogClickListener</code>
	 */
	AboutDialogClickListener(AboutClickListener owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
