/*
 * Stand-in for DragSortController of DragSortListView (not served): the list's touch listener. A
 * press on a row's drag handle starts a drag that drops on the row under the release point; a
 * quick horizontal swipe across a row removes it.
 */
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class DragSortController implements View.OnTouchListener {

	/**
	 * Of the library's modes, only the ON_DOWN drag start and FLING_REMOVE act here, so any other
	 * mode never starts a drag or removes a row.
	 */
	public static final int ON_DOWN = 0;
	public static final int FLING_REMOVE = 1;

	private final DragSortListView listView;
	private int dragHandleId;
	private boolean removeEnabled;
	private boolean sortEnabled;
	private int dragInitMode;
	private int removeMode;

	private int downPosition = AdapterView.INVALID_POSITION;
	private float downX;
	private float downY;
	private long downTime;
	private boolean dragging;

	public DragSortController(DragSortListView listView) {
		this.listView = listView;
	}

	public void setDragHandleId(int id) {
		dragHandleId = id;
	}

	public void setRemoveEnabled(boolean enabled) {
		removeEnabled = enabled;
	}

	public void setSortEnabled(boolean enabled) {
		sortEnabled = enabled;
	}

	public void setDragInitMode(int mode) {
		dragInitMode = mode;
	}

	public void setRemoveMode(int mode) {
		removeMode = mode;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPosition = listView.pointToPosition(x, y);
			downX = x;
			downY = y;
			downTime = event.getEventTime();
			dragging = sortEnabled && dragInitMode == ON_DOWN && listView.isDragEnabled() && onDragHandle(x, y);
			return dragging;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				int to = listView.pointToPosition(x, y);
				if (to == AdapterView.INVALID_POSITION) {
					to = y < 0 ? listView.getFirstVisiblePosition() : listView.getLastVisiblePosition();
				}
				listView.drop(downPosition, to);
				return true;
			}
			float dx = Math.abs(x - downX);
			// Unlike the library's velocity-based gesture detector, a fling here is a mostly
			// horizontal move over a third of the width within 500 ms.
			boolean fling = dx > listView.getWidth() / 3f && dx > 2 * Math.abs(y - downY)
					&& event.getEventTime() - downTime < 500;
			if (removeEnabled && removeMode == FLING_REMOVE && fling && downPosition != AdapterView.INVALID_POSITION) {
				listView.remove(downPosition);
				return true;
			}
			return false;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return false;
		default:
			return dragging;
		}
	}

	private boolean onDragHandle(int x, int y) {
		if (downPosition == AdapterView.INVALID_POSITION) {
			return false;
		}
		View row = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
		View handle = row == null ? null : row.findViewById(dragHandleId);
		if (handle == null || handle.getVisibility() != View.VISIBLE) {
			return false;
		}
		Rect hit = new Rect();
		handle.getDrawingRect(hit);
		listView.offsetDescendantRectToMyCoords(handle, hit);
		return hit.contains(x, y);
	}
}
