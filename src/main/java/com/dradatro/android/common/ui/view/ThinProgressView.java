/*
 * Draws one rectangle in the accent color from the left edge, with a width equal to the progress
 * fraction of the view width and the full view height. The fraction is set through setProgress.
 */
package com.dradatro.android.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradatro.android.common.R;

/**
 * A thin bar that fills the played fraction (0..1) of its width from the left.
 */
public class ThinProgressView extends View{

	private final Paint paint = new Paint();
	private float progress;

	public ThinProgressView(Context context){
		this(context, null);
	}

	public ThinProgressView(Context context, AttributeSet attrs){
		super(context, attrs);
		// The color is read once, at construction.
		paint.setColor(context.getResources().getColor(R.color.accent));
	}

	public void setProgress(float progress){
		this.progress = progress;
		// invalidate schedules onDraw, so the bar is redrawn with the new fraction.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		// For example, a width of 200 and a progress of 0.25 fill from x 0 to x 50.
		canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
	}
}
