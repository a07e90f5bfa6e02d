/*
 * Collects the context, anchor and item-selection listener through chained setters and passes
 * itself to ItemDialog, which reads the fields directly; fullWidth and highlightSelected keep
 * their false defaults.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.content.Context;
import android.view.View;

public class Builder{

	Context context;
	View anchor;
	OnItemSelectedListener itemSelectedListener;
	boolean fullWidth = false;
	boolean highlightSelected = false;

	public Builder(Context context){
		this.context = context;
	}

	public Builder setAnchor(View anchor){
		this.anchor = anchor;
		return this;
	}

	public Builder setItemSelectedListener(OnItemSelectedListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
		return this;
	}

	public ItemDialog build(){
		return new ItemDialog(this);
	}
}
