/*
 * setViewPager builds one TextView per page, sends tab clicks to TabClickListener, and puts
 * TabPageChangeListener in the pager's single listener slot. onDraw paints the accent underline
 * from currentPosition and currentPositionOffset, package-private fields those listeners can
 * update.
 */
package com.dradatro.android.music.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.music.R;

/**
 * Scrollable row of tabs above a ViewPager, one tab per page title. The selected tab is marked
 * and underlined; the underline follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	int currentPosition;
	float currentPositionOffset;
	LinearLayout tabsContainer;
	ViewPager.OnPageChangeListener delegatePageListener;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab container to the full width when the tabs are narrower than the strip.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this the underline is never painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float density = getResources().getDisplayMetrics().density;
		// Example: at density 2.0 the underline is 6 px high and each tab has 32 px side padding;
		// the cast truncates.
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (16 * density);
		indicatorPaint.setColor(getResources().getColor(R.color.accent));
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The pager keeps only one such listener, so any earlier one is replaced.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
			tab.setOnClickListener(new TabClickListener(this, i));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		currentPosition = pager.getCurrentItem();
		// Requires an adapter with at least one page; otherwise getChildAt returns null here.
		tabsContainer.getChildAt(currentPosition).setSelected(true);
	}

	void scrollToChild(int position, int offset) {
		// Scrolls so that this tab's left edge, shifted by offset pixels, sits at the strip's left
		// edge.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Example: at offset 0.5, going from a tab spanning 0–100 to one spanning 100–250
			// gives an underline from 50 to 175.
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
