package com.dradatro.android.common.util.behaviour;

import android.content.Context;

/**
 * Counts how often each bubble was shown, under the bubble's tracking id.
 */
public class BehaviourCounter
{
	public static void onBubbleShown(Long trackingId, Context context)
	{
		// Every showing is passed on under its tracking id.
		BehaviourReporterUtil.reportBehaviour(trackingId, context);
	}
}
