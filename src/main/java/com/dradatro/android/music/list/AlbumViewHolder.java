/*
 * Holds one album row's image and text views, stored in the row view's tag.
 */
package com.dradatro.android.music.list;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder
{
	ImageView image;
	TextView name;
	TextView info;
}
