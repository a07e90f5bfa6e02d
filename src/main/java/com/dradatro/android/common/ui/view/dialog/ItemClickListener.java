/*
 * Handles a click on a dialog row by first dismissing the dialog and then selecting the clicked
 * item in its adapter, so the selection listener runs after the dismiss call.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final AnchoredDialog dialog;

	ItemClickListener(final AnchoredDialog dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		// Negative positions are ignored.
		if(position >= 0){
			this.dialog.dismiss();
			this.dialog.adapter.selectItem(position);
		}
	}

}
