/*
 * Decodes bitmaps at a reduced size and picks a color from an id; album art and its fallback
 * background use these.
 */
package com.dradatro.android.music.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradatro.android.music.R;

public class ImageUtils {

	/**
	 * Returns the smaller of the rounded height and width ratios. A 2000x1000 image asked for at
	 * 500x500 gives ratios 4 and 2, so 2; an image within both bounds keeps 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeigth){

		final int height = options.outHeight, width = options.outWidth;
		int inSampleSize = 1;

		if(height > reqHeigth || width > reqWidth){
			int heightRatio = Math.round((float)height / (float)reqHeigth);
			int widthRatio = Math.round((float)width / (float)reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;

	}

	public static Bitmap decodeSampledBitmap(String path, int width, int height){

		if(path != null && !path.equals("")){

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight and allocates no pixels, so the
			// sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, options);

			options.inSampleSize = calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(path, options);
		}
		return null;
	}
	
	public static int getColorResource(long id){
		int res = R.color.green;
		
		// Ids with remainder 3 keep green, and so do negative ids, whose remainder is negative.
		// For example, id 7 gives 2, which is red.
		switch ((int) (id % 5)) {
		case 0:
			res = R.color.blue;
			break;
		case 1:
			res = R.color.yellow;
			break;
		case 2:
			res = R.color.red;
			break;
		case 4:
			res = R.color.purpel;
			break;
		default:
			break;
		}
		return res;
	}
}
