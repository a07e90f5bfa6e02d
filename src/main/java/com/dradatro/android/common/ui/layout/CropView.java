package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows an image and crops the largest centred square out of it.
 */
public class CropView extends ImageView
{
	private Bitmap bitmap;

	public CropView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Shows the image at the path; false if it can't be read.
	 */
	public boolean setImage(String path)
	{
		// Cleared first so that a failed read leaves no earlier image behind for crop().
		bitmap = null;
		try
		{
			FileInputStream in = new FileInputStream(path);
			try
			{
				bitmap = BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			bitmap = null;
		}
		// A null bitmap empties the view, so a failed load shows nothing.
		setImageBitmap(bitmap);
		return bitmap != null;
	}

	/**
	 * Writes the square as a JPEG to the file; false without an image or when writing fails.
	 */
	public boolean crop(File file)
	{
		if (bitmap == null)
			return false;
		// The offsets centre the square. Example: a 400x300 image gives size 300, left edge 50 and
		// top edge 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				// Quality is 90 out of 100. The result tells whether compressing succeeded.
				return square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
