package com.dradatro.android.common.ui.drawer;

import android.view.View;
import android.widget.TextView;

import com.dradatro.android.common.view.ColoredImageView;

/**
 * The views of one drawer list row.
 */
class DrawerItemViewHolder
{
	View root;
	View selectionIndicator;
	ColoredImageView icon;
	TextView label;
	TextView badge;
}
