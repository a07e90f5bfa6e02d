package com.dradatro.android.common.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import gueei.binding.Observable;

/**
 * One what's new page: the whats_new_page layout binds its title, description and image; a pro
 * feature gets a badge in a build that is not pro.
 */
public class WhatsNewViewModel implements Parcelable
{
	public final Observable<String> title = new Observable<String>(String.class);
	public final Observable<String> description = new Observable<String>(String.class);
	public final Observable<Integer> image = new Observable<Integer>(Integer.class);
	public final Observable<Boolean> isProFeature = new Observable<Boolean>(Boolean.class);

	public WhatsNewViewModel(String title, String description, int image, boolean isProFeature)
	{
		this.title.set(title);
		this.description.set(description);
		this.image.set(image);
		this.isProFeature.set(isProFeature);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(title.get());
		out.writeString(description.get());
		out.writeInt(image.get());
		out.writeInt(isProFeature.get() ? 1 : 0);
	}

	public static final Parcelable.Creator<WhatsNewViewModel> CREATOR = new Parcelable.Creator<WhatsNewViewModel>()
	{
		@Override
		public WhatsNewViewModel createFromParcel(Parcel in)
		{
			return new WhatsNewViewModel(in.readString(), in.readString(), in.readInt(), in.readInt() == 1);
		}

		@Override
		public WhatsNewViewModel[] newArray(int size)
		{
			return new WhatsNewViewModel[size];
		}
	};
}
