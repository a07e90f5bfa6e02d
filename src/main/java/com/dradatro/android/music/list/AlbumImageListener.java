package com.dradatro.android.music.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.android.music.R;

/**
 * Only the callback that receives a Bitmap acts. The other three have empty bodies.
 */
class AlbumImageListener implements com.a.a.b.a.e
{
	final AlbumCursorAdapter adapter;
	final ImageView imageView;
	final Context context;
	
	AlbumImageListener(AlbumCursorAdapter adapter, ImageView imageView, Context context)
	{
		this.adapter = adapter;
		this.imageView = imageView;
		this.context = context;
	}
	
	@Override
	public void a(String uri, View view)
	{
	}

	@Override
	public void a(String uri, View view, com.a.a.b.a.b failReason)
	{
	}

	@Override
	public void a(String uri, View view, Bitmap bitmap)
	{
		// With a null bitmap the colored background set by the adapter stays.
		if(bitmap != null)
		{
			imageView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
	}

	@Override
	public void b(String uri, View view)
	{
	}
}
