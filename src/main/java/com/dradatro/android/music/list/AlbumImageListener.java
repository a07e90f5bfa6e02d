/*
 * ImageLoader callback created for each bound album row. Once a bitmap loads, it makes the image
 * view's background transparent, removing the id-based color that AlbumCursorAdapter set behind
 * the image. Start, failure and cancel do nothing, so after a failure the color stays behind the
 * fallback icon.
 */
package com.dradatro.android.music.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.android.music.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AlbumImageListener implements ImageLoadingListener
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
	public void onLoadingStarted(String uri, View view)
	{
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason)
	{
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap)
	{
		// A null bitmap leaves the placeholder color in place.
		if(bitmap != null)
		{
			imageView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
	}

	@Override
	public void onLoadingCancelled(String uri, View view)
	{
	}
}
