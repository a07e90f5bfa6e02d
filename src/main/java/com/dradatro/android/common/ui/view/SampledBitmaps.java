package com.dradatro.android.common.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.widget.ImageView;

/**
 * This class provides API to set images into ImageViews without exceeding its memory limitations.
 */
public abstract class SampledBitmaps {
    /**
     * Loads a image resource into the given ImageView
     * 
     * @param activity
     *            the current activity, to get the current {@link Resources} instance
     * @param imageView
     *            the {@link ImageView} you want to load the resource into.
     * @param resId
     *            the resource id of the image you want to load
     */
    public static void setSampledBitmap(Activity activity, ImageView imageView, int resId) {
        Options options = new Options();
        // The sample size must be set before decoding. A value of N shrinks each axis by N.
        options.inSampleSize = calculateInSampleSize(activity, imageView, resId);
        Bitmap value = BitmapFactory.decodeResource(activity.getResources(), resId, options);
        imageView.setImageBitmap(value);
    }

    /**
     * Calculates the sample size to use when loading the bitmap resource
     * 
     * @param activity
     *            the current activity, to get the current {@link Resources} instance
     * @param imageView
     *            the {@link ImageView} you want to load the resource into.
     * @param resId
     *            the resource id of the image you want to load
     * @return the appropriate sample size to load the image without memory overhead
     */
    public static int calculateInSampleSize(Activity activity, ImageView imageView, int resId) {
        // Raw height and width of image
        final Options options = new Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size is known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resId, options);
        // Call this after the ImageView is laid out. A zero view size makes the ratio infinite,
        // and Math.round turns that into Integer.MAX_VALUE.
        final int targetWidth = imageView.getWidth();
        final int targetHeight = imageView.getHeight();
        final int width = options.outWidth;
        final int height = options.outHeight;

        // 1 means full resolution and is kept when the image already fits.
        int inSampleSize = 1;

        if (height > targetHeight || width > targetWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) targetHeight);
            // Example: 1000 / 300 rounds 3.33 down to 3. The smaller of the two ratios wins.
            final int widthRatio = Math.round((float) width / (float) targetWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
            // with both dimensions larger than or equal to the requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // A ratio can round to 0; the decoder treats values below 1 as 1.
        return inSampleSize;
    }
}
