package com.dradatro.android.common.adapter;

/**
 * One row of an ImageTextAdapter: an icon (0 for none), a title, an optional subtitle and the
 * value that the row stands for.
 */
public class ImageTextItem
{
	/**
	 * The only mutable field. The icon, title and subtitle are fixed at construction.
	 */
	public Object value;
	/**
	 * 0 means the row shows no icon.
	 */
	private final int icon;
	private final CharSequence title;
	private final CharSequence subtitle;

	public ImageTextItem(Object value, int icon, CharSequence title, CharSequence subtitle)
	{
		this.value = value;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
	}

	public int getIcon()
	{
		return icon;
	}

	public CharSequence getTitle()
	{
		return title;
	}

	public CharSequence getSubtitle()
	{
		return subtitle;
	}
}
