/*
 * Image view that measures itself as a square whose side is the width offered by its parent,
 * ignoring the height spec.
 */
package com.dradatro.android.music.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = View.MeasureSpec.getSize(widthMeasureSpec);
		// A 300 px width spec gives a 300x300 view, whatever the image's own aspect ratio is.
		setMeasuredDimension(size, size);
	}
}
