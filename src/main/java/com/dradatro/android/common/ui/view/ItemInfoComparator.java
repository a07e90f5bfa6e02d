/*
 * Orders ItemInfo records by ascending position, using the difference of positions as the sign.
 */
package com.dradatro.android.common.ui.view;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator<ItemInfo>{

	public int compare(ItemInfo lhs, ItemInfo rhs){
		return lhs.position - rhs.position;
	}

}
