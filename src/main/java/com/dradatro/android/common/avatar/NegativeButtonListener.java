/*
 * Forwards a negative-button click to the owning AlertDialogFragment's listener. It passes the
 * dialog id, not the clicked button index.
 */
package com.dradatro.android.common.avatar;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
	
	final AlertDialogFragment dialog;
	final int buttonId;
	
	NegativeButtonListener(AlertDialogFragment dialog, int buttonId){
		this.dialog = dialog;
		this.buttonId = buttonId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The listener is read when the button is clicked, so nothing is reported after the
		// fragment detaches.
		if(this.dialog.listener != null)
			this.dialog.listener.onNegativeClick(buttonId);
	}
}
