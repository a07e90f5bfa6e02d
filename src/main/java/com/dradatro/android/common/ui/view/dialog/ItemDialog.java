/*
 * Wraps an AnchoredDialog and its ItemAdapter, both built from a Builder's settings, and owns the
 * item list the adapter shows. addItem appends to that list and notifies the adapter. Dismissals
 * of the dialog are passed on to an optional OnDismissListener.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class ItemDialog implements DialogInterface.OnDismissListener {

	/**
	 * The same list instance is handed to the adapter, so items added here appear in the dialog's
	 * list.
	 */
	private List<DialogItem> items = new ArrayList<DialogItem>();
	private DialogInterface.OnDismissListener dismissListener;

	private AnchoredDialog dialog;
	private ItemAdapter adapter;

	ItemDialog(final Builder builder) {
		adapter = new ItemAdapter(builder.context, this.items);
		adapter.setItemSelectedListener(builder.itemSelectedListener);
		adapter.setHighlightSelected(builder.highlightSelected);
		// Full-width dialogs also get centered item text.
		adapter.setCenterText(builder.fullWidth);
		dialog = new AnchoredDialog(builder.context, builder.anchor, builder.fullWidth, adapter);
		dialog.setOnDismissListener(this);
	}

	public void show(){
		dialog.show();
	}

	public void addItem(final CharSequence text, final Object value) {
		addItem(text, value, false);
	}

	public void addItem(final CharSequence text, final Object value, final boolean isSelected) {
		this.items.add(new DialogItem(text, value, isSelected));
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDismiss(final DialogInterface dialog){
		// A dismissal is passed on only when a listener is set.
		if(this.dismissListener != null){
			this.dismissListener.onDismiss(dialog);
		}
	}

}
