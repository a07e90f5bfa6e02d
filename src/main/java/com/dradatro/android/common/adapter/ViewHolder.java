/*
 * Holds a row's icon, title and subtitle views so ImageTextAdapter looks them up once.
 */
package com.dradatro.android.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	ImageView icon;
	TextView title;
	TextView subtitle;

}
