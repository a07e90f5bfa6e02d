/*
 * Republishes the library's generated drawable ids under named constants for code outside R. The
 * names mix upper-case, camel-case and the resources' own names, and several differ from the
 * resource, such as dialogBackground for dialog_background.
 */
package com.dradatro.android.common;

/**
 * Drawable resource ids of the shared library.
 */
public final class DrawableRes
{
	public static final int FACEBOOK_ICON = R.drawable.facebook_icon;
	public static final int NOTIFICATION_ICON = R.drawable.notification_icon;
	public static final int RETRY_ICON = R.drawable.retry_icon;
	public static final int TWITTER_ICON = R.drawable.twitter_icon;
	public static final int default_avatar_female = R.drawable.default_avatar_female;
	public static final int default_avatar_male = R.drawable.default_avatar_male;
	public static final int dialogBackground = R.drawable.dialog_background;
	/**
	 * Five numbered icons plus a separate none variant. Strings has feelingLabel1 to feelingLabel5
	 * with the same numbering.
	 */
	public static final int feelingIcon1 = R.drawable.feeling_icon_1;
	public static final int feelingIcon2 = R.drawable.feeling_icon_2;
	public static final int feelingIcon3 = R.drawable.feeling_icon_3;
	public static final int feelingIcon4 = R.drawable.feeling_icon_4;
	public static final int feelingIcon5 = R.drawable.feeling_icon_5;
	public static final int feelingIconNone = R.drawable.feeling_icon_none;
	public static final int ic_gender_female = R.drawable.ic_gender_female;
	public static final int ic_gender_male = R.drawable.ic_gender_male;
	public static final int login_logo = R.drawable.login_logo;
	public static final int sharing_target_background = R.drawable.sharing_target_background;
}
