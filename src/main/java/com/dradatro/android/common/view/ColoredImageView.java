/*
 * Tints the image in one colour with a SRC_IN colour filter while fill is on. Each setter
 * reapplies the filter at once, so the two can be called in either order.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that can paint its image in one fill colour.
 */
public class ColoredImageView extends ImageView
{
	private boolean doColorFill;
	private int fillColor;

	public ColoredImageView(Context context)
	{
		super(context);
	}

	public ColoredImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setDoColorFill(boolean doColorFill)
	{
		this.doColorFill = doColorFill;
		applyFill();
	}

	public void setFillColor(int fillColor)
	{
		this.fillColor = fillColor;
		applyFill();
	}

	private void applyFill()
	{
		if(doColorFill)
		{
			// SRC_IN keeps the image's alpha and replaces its colours, so the shape is drawn solid
			// in fillColor.
			setColorFilter(fillColor, PorterDuff.Mode.SRC_IN);
		}
		else
		{
			clearColorFilter();
		}
	}
}
