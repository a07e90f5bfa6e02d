package com.dradatro.android.common.ui.view;

/**
 * Marker interface for decor views of the pager.
 */
interface Decor {
}
