/*
 * Creator callbacks that rebuild VerticalViewPager.SavedState from a parcel with the supplied
 * class loader and allocate arrays of it for parceling.
 */
package com.dradatro.android.common.ui.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>{

	public VerticalViewPager.SavedState createFromParcel(final Parcel in, final ClassLoader loader){
		return new VerticalViewPager.SavedState(in, loader);
	}

	public VerticalViewPager.SavedState[] newArray(final int size){
		return new VerticalViewPager.SavedState[size];
	}

}
