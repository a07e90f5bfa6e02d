package com.dradatro.android.common;

/**
 * Colour resource ids of the shared library.
 */
public final class Colors
{
	/**
	 * Each constant holds the id of the R.color field of the same name.
	 */
	public static final int gender_female = R.color.gender_female;
	public static final int gender_male = R.color.gender_male;
	public static final int gender_neutral = R.color.gender_neutral;
}
