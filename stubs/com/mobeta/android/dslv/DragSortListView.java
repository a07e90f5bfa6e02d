/*
 * Stand-in for DragSortListView (com.mobeta.android.dslv), which no registry serves: a ListView
 * whose DragSortController hands it finished drags (drop) and flings (remove). Only the members
 * that the app calls.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	private DropListener dropListener;
	private RemoveListener removeListener;
	private boolean dragEnabled;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	/** The controller draws no floating row here; the dragged row stays in place until the drop. */
	public void setFloatViewManager(DragSortController controller) {
	}

	boolean isDragEnabled() {
		return dragEnabled;
	}

	void drop(int from, int to) {
		if (dragEnabled && dropListener != null) {
			dropListener.drop(from - getHeaderViewsCount(), to - getHeaderViewsCount());
		}
	}

	void remove(int which) {
		if (removeListener != null) {
			removeListener.remove(which - getHeaderViewsCount());
		}
	}
}
