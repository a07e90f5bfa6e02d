/*
 * Marker type, with no members, for a deferred user action.
 */
package com.dradatro.android.music.fragments;

public interface PendingAction {
}
