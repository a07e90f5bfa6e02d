/*
 * The constructor fills the four observables once, and the page can be written to and rebuilt from
 * a Parcel. writeToParcel and CREATOR must keep the same field order: title, text, image, then the
 * pro flag as 1 or 0.
 */
package com.dradatro.android.common.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import gueei.binding.Observable;

/**
 * One what's new page: title, text and image, which the page layout binds, and whether the
 * feature is a pro feature.
 */
public class WhatsNewViewModel implements Parcelable
{
	public final Observable<String> title = new Observable<String>(String.class);
	public final Observable<String> text = new Observable<String>(String.class);
	public final Observable<Integer> image = new Observable<Integer>(Integer.class);
	public final Observable<Boolean> isProFeature = new Observable<Boolean>(Boolean.class);

	public WhatsNewViewModel(String title, String text, int image, boolean isProFeature)
	{
		this.title.set(title);
		this.text.set(text);
		this.image.set(image);
		this.isProFeature.set(isProFeature);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title.get());
		dest.writeString(text.get());
		// Unboxing here means image and isProFeature must not have been set to null after
		// construction.
		dest.writeInt(image.get());
		dest.writeInt(isProFeature.get() ? 1 : 0);
	}

	public static final Parcelable.Creator<WhatsNewViewModel> CREATOR = new Parcelable.Creator<WhatsNewViewModel>()
	{
		@Override
		public WhatsNewViewModel createFromParcel(Parcel source)
		{
			// Java evaluates arguments left to right, so the reads follow the write order. Any
			// flag value other than 1 reads as false.
			return new WhatsNewViewModel(source.readString(), source.readString(), source.readInt(), source.readInt() == 1);
		}

		@Override
		public WhatsNewViewModel[] newArray(int size)
		{
			return new WhatsNewViewModel[size];
		}
	};
}
