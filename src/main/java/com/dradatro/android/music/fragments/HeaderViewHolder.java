package com.dradatro.android.music.fragments;

import android.widget.TextView;

/**
 * Internal class that stores references for header views.
 */
class HeaderViewHolder
{
  /**
   * Lets a recycled header view reuse its title view without another lookup.
   */
  final SearchResultsAdapter adapter;
  TextView titleView;

  HeaderViewHolder ( SearchResultsAdapter adapter )
  {
    this.adapter = adapter;
  }
}
