/*
 * Passes adapter data changes on to a PagerSlidingTabStrip through notifyDataSetChanged. It also
 * carries an updating flag that callers set and read; the flag starts false.
 */
package com.dradatro.android.common.ui.view;

import android.database.DataSetObserver;

class StripDataObserver extends DataSetObserver {

	final PagerSlidingTabStrip		strip;
	private boolean					updating;

	StripDataObserver(PagerSlidingTabStrip strip){
		this.updating = false;
		this.strip = strip;
	}

	@Override
	public void onChanged(){
		strip.notifyDataSetChanged();
	}

	public void setUpdating(boolean updating){
		this.updating = updating;
	}

	public boolean isUpdating(){
		return this.updating;
	}

}
