package com.dradatro.android.common.util.tracking;

/**
 * The analytics tracker that a project configuration may hand out.
 */
public interface AnalyticsTracker
{
}
