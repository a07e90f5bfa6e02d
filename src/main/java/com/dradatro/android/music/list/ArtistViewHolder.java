/*
 * Holds one artist row's image and text views, stored in the row view's tag.
 */
package com.dradatro.android.music.list;

import android.widget.ImageView;
import android.widget.TextView;

public class ArtistViewHolder
{
	ImageView image;
	TextView name;
	TextView info;
}
