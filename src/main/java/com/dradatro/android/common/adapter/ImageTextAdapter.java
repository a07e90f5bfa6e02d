package com.dradatro.android.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;

import java.util.List;

/**
 * Shows a list of ImageTextItem rows, each with an optional icon, a title and a subtitle that
 * hides when empty. setItems swaps the backing list and redraws. getView inflates a row once,
 * keeps its child views in a ViewHolder tag and rebinds that holder whenever the row is reused.
 * The filter only redraws and never removes rows.
 */
public class ImageTextAdapter extends BaseAdapter implements Filterable {

	private List<ImageTextItem> items;
	private Filter filter = new CountFilter(this);
	private Context context;

	public ImageTextAdapter(Context context) {
	    this.context = context;
	}

	@Override
	public int getCount() {
		// Before setItems, or after setItems(null), the list counts as zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position).value : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when setItems
		// reorders rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// get view
		View view;

		// get current item
		final ImageTextItem item = items.get(position);

		// reuse view if already there
		if (convertView == null) {

			// inflate view
			view = LayoutInflater.from(context).inflate(CommonLayouts.imageTextListItem, null);

			// build holder
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(CommonIds.imageTextIcon);
			holder.title = (TextView) view.findViewById(CommonIds.imageTextTitle);
			holder.subtitle = (TextView) view.findViewById(CommonIds.imageTextSubtitle);

			// attach holder
			view.setTag(holder);

		} else {
			view = convertView;
		}

		// set position specific data
		ViewHolder holder = (ViewHolder) view.getTag();
		// An icon resource of 0 means no icon; INVISIBLE keeps the icon's space in the layout,
		// unlike the GONE used for the subtitle.
		if (item.getIcon() != 0) {
			holder.icon.setImageResource(item.getIcon());
			holder.icon.setVisibility(ImageView.VISIBLE);
		} else {
			holder.icon.setVisibility(ImageView.INVISIBLE);
		}
		holder.title.setText(item.getTitle());
		holder.subtitle.setText(item.getSubtitle());

		// hide subtitle if empty
		if (TextUtils.isEmpty(holder.subtitle.getText())) {
			holder.subtitle.setVisibility(TextView.GONE);
		} else {
			// Reset to VISIBLE because a recycled row may still carry GONE from an earlier empty
			// subtitle.
			holder.subtitle.setVisibility(TextView.VISIBLE);
		}

		return view;

	}

	public void setItems(List<ImageTextItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

}
