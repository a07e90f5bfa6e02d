package com.dradatro.android.music.fragments;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Internal class that stores references for search item.
 */
class ItemViewHolder
{
  /**
   * Caches a row's image and text views in the row view's tag.
   */
  final SearchResultsAdapter adapter;

  ItemViewHolder ( SearchResultsAdapter adapter )
  {
    this.adapter = adapter;
  }

  ImageView image;
  TextView title;
  TextView info;
}
