/*
 * Lets ImageTextAdapter act as Filterable without narrowing its items: filtering only counts them,
 * and publishing redraws the list when the count is above zero.
 */
package com.dradatro.android.common.adapter;

import android.widget.Filter;

/**
 * Filter that only reports the adapter's item count and refreshes the adapter.
 */
class CountFilter extends Filter {

	final ImageTextAdapter adapter;

	CountFilter(ImageTextAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// A null constraint leaves count at zero, so nothing is republished.
		if (constraint != null) {
			results.count = adapter.getCount();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		}
	}

}
