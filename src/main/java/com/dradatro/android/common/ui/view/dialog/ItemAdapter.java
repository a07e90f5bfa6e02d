/*
 * Supplies DialogItem rows to a list, inflating a row layout for each position and filling in its
 * text, optional icon and text color. selectItem marks exactly one item checked, refreshes the
 * list and then reports the choice to the listener. With highlighting on, checked rows use the
 * selected text color, and centering makes the text centered; both flags apply to rows built after
 * they are set.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.common.CommonColors;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<DialogItem>{

	private static final int itemLayoutRes = CommonLayouts.dialogItem;
	private OnItemSelectedListener itemSelectedListener;
	private boolean highlightSelected = false;
	private boolean centerText = false;

	private int textColor = CommonColors.itemText;
	private int selectedTextColor = CommonColors.itemTextSelected;

	public ItemAdapter(Context context, List<DialogItem> items){
		super(context, itemLayoutRes, items);
	}

	public void setItemSelectedListener(final OnItemSelectedListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
	}



	public void setHighlightSelected(final boolean highlightSelected){
		this.highlightSelected = highlightSelected;
	}

	public void setCenterText(final boolean centerText){
		this.centerText = centerText;
	}

	@Override
	public boolean areAllItemsEnabled(){
		return true;
	}

	@Override
	public boolean isEnabled(final int position){
		// The item's own enabled flag decides whether the list treats that row as enabled.
		return getItem(position).enabled;
	}

	public void selectItem(final int position){
		// Every item is rewritten, so selecting position 2 of four leaves only item 2 checked and
		// clears any earlier choice.
		for(int i = 0; i < getCount(); i++){
			getItem(i).checked = i == position;
		}
		notifyDataSetChanged();
		// The listener runs after the refresh and gets the position, the item's value and the item
		// itself.
		if(this.itemSelectedListener != null){
			this.itemSelectedListener.onItemSelected(position, getItem(position).value, getItem(position));
		}
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		// convertView is not used; each call inflates a new row.
		ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(itemLayoutRes, parent, false);
		final DialogItem item = getItem(position);
		TextView text = (TextView) layout.findViewById(CommonIds.itemText);
		ImageView image = (ImageView) layout.findViewById(CommonIds.itemIcon);
		
		text.setText(getItem(position).text);

		int iconResId = getItem(position).iconResId;
		// An icon id of 0 hides the icon with GONE, so the text takes its space.
		if (iconResId != 0) {
			image.setImageResource(iconResId);
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		
		// The normal color is set first and is replaced only for checked items when highlighting
		// is on.
		text.setTextColor(parent.getContext().getResources().getColor(textColor));

		if(this.highlightSelected){
			if(item.checked){
				text.setTextColor(parent.getContext().getResources().getColor(selectedTextColor));
			}
		}

		// Gravity is only changed when centering; otherwise the layout's own gravity stays.
		if(this.centerText){
			text.setGravity(Gravity.CENTER);
		}

		return layout;
	}
}
