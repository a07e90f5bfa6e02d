/*
 * Chained setters collect the title and message string resource ids and an optional dismiss
 * listener in any order. build then resolves both strings and creates a BubbleView.
 */
package com.dradatro.android.common.ui.view.bubble;

import android.content.Context;

/**
 * Collects a bubble's title, message and dismiss listener and builds the BubbleView.
 */
public class BubbleViewBuilder
{
	private final Context context;
	/**
	 * Both ids default to 0 and must be set before build, since getString needs a real resource
	 * id.
	 */
	private int titleResId;
	private int messageResId;
	private BubbleDismissListener dismissListener;

	public BubbleViewBuilder(Context context)
	{
		this.context = context;
	}

	public BubbleViewBuilder setTitleResId(int titleResId)
	{
		this.titleResId = titleResId;
		return this;
	}

	public BubbleViewBuilder setMessageResId(int messageResId)
	{
		this.messageResId = messageResId;
		return this;
	}

	public BubbleViewBuilder setDismissListener(BubbleDismissListener dismissListener)
	{
		this.dismissListener = dismissListener;
		return this;
	}

	public BubbleView build()
	{
		// Each call resolves the strings again and returns a new BubbleView; the listener may be
		// null.
		return new BubbleView(context, context.getString(titleResId), context.getString(messageResId), dismissListener);
	}
}
