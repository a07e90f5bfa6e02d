package com.dradatro.android.common.ui.view;

import android.view.animation.Interpolator;

final class ScrollInterpolator implements Interpolator{

	/**
	 * Quintic ease-out curve used for scrolling.
	 */
	public float getInterpolation(final float t){
		// Shifting to t - 1 maps 0 to 0 and 1 to 1. For example, t = 0.5 gives 0.96875.
		final float f = t - 1.0f;
		return f * f * f * f * f + 1.0f;
	}

}
