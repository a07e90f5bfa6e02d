package com.dradatro.android.common.ui.view.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;

/**
 * A tooltip bubble with title and message below an anchor view; a tap dismisses it, and its
 * dismiss listener is told.
 */
public class BubbleView
{
	private final PopupWindow popup;

	BubbleView(Context context, String title, String message, final BubbleDismissListener dismissListener)
	{
		// Inflated without a parent, because the popup window hosts the content.
		View content = LayoutInflater.from(context).inflate(CommonLayouts.bubbleView, null);
		((TextView) content.findViewById(CommonIds.bubbleTitle)).setText(title);
		((TextView) content.findViewById(CommonIds.bubbleMessage)).setText(message);
		// The popup wraps its content in both directions, so the bubble sizes itself to its text.
		popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		content.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		// The listener hears every dismissal, including ones the popup makes itself. A null
		// listener is allowed.
		popup.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				if(dismissListener != null)
				{
					dismissListener.onDismiss();
				}
			}
		});
	}

	/**
	 * Shows the bubble below the anchor, a view of the given window.
	 */
	public void show(Window window, View anchor)
	{
		popup.showAsDropDown(anchor);
	}

	public void dismiss()
	{
		// Guarded so that dismissing a bubble that is already closed does nothing.
		if(popup.isShowing())
		{
			popup.dismiss();
		}
	}
}
