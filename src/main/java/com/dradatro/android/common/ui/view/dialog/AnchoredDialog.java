/*
 * Shows a list of items in a dialog window placed just below an anchor view, or above it when
 * there is not enough room below. show records the anchor's screen location first. updatePosition
 * then sizes and places the window, and runs from both onCreate and onAttachedToWindow, so the
 * content view and the anchor coordinates must exist before either runs. Rows come from an
 * ItemAdapter and their clicks go to ItemClickListener. The dialog cancels on the up D-pad key or
 * on a touch-down that reaches onTouchEvent.
 */
package com.dradatro.android.common.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.StringResources;
import com.dradatro.android.common.DrawableRes;

public class AnchoredDialog extends Dialog{

	private final View anchor;
	/**
	 * Screen coordinates of the anchor's top-left corner, captured in show before the window is
	 * placed.
	 */
	private int anchorX, anchorY;
	/**
	 * True when the last placement put the dialog above the anchor.
	 */
	private boolean showAbove;
	private final boolean fullWidth;
	/**
	 * Anchor's global visible rectangle, refilled on each show.
	 */
	private final Rect visibleRect = new Rect();

	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

	private ViewGroup contentContainer;
	private ListView listView;
	private Drawable background;
	private Drawable divider;

	/**
	 * Package-visible because ItemClickListener selects the clicked item through it.
	 */
	final ItemAdapter adapter;

	private DismissListener dismissListener;
	/**
	 * Parent used to inflate item views while measuring width, created on first use and then
	 * reused.
	 */
	private ViewGroup measureParent;

	/**
	 * Screen rectangle the window was last given by updatePosition.
	 */
	private Rect dialogRect = new Rect();

	public AnchoredDialog(Context context, View anchor, boolean fullWidth, ItemAdapter adapter){
		super(context, StringResources.AnchoredDialog);
		this.anchor = anchor;
		this.fullWidth = fullWidth;
		this.adapter = adapter;
	}

	@Override
	public void show(){
		// The anchor location is captured before super.show because updatePosition, called from
		// onCreate and onAttachedToWindow while showing, reads it.
		captureAnchorLocation();
		super.show();
	}

	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		updatePosition();
	}

	@Override
	public void dismiss(){
		// The listener is notified before the window is actually dismissed.
		if(dismissListener != null){
			dismissListener.onDismissed();
		}
		super.dismiss();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState){
		setContentView(CommonLayouts.anchoredDialog);
		contentContainer = (ViewGroup) findViewById(CommonIds.dialogContainer);

		// Pivot setters are only called on HONEYCOMB_MR1 and later; the pivot is the container's
		// top-left corner.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			contentContainer.setPivotX(0);
			contentContainer.setPivotY(0);
		}

		listView = (ListView) findViewById(CommonIds.dialogList);
		// A background set before onCreate is kept; otherwise the default dialog background
		// drawable is loaded.
		if(background == null){
			background = getContext().getResources().getDrawable(DrawableRes.dialogBackground);
		}
		listView.setBackgroundDrawable(background);
		// Without a divider, the list keeps the divider from its layout.
		if(divider != null){
			listView.setDivider(divider);
			listView.setDividerHeight(1);
		}
		listView.setOnItemClickListener(new ItemClickListener(this));

		if(this.adapter != null){
			listView.setAdapter(this.adapter);
		}

		// Sizes the window as soon as the content view exists; onAttachedToWindow repeats this.
		updatePosition();
	}

	private void updatePosition(){
		final Window window = getWindow();
		final DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int screenWidth = dm.widthPixels;
		final int screenHeight = dm.heightPixels;

		// Full width fills the screen width exactly. Otherwise the width is the widest item plus
		// the list's horizontal padding, capped at four fifths of the screen: on a 1080 px screen
		// the cap is 864 px, so 300 px items with 16 px padding on each side give 332 px. The
		// height is at most the screen height.
		if(fullWidth){
			contentContainer.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
		}else{
			contentContainer.measure(
					View.MeasureSpec.makeMeasureSpec(
						Math.min(measureContentWidth() + listView.getPaddingLeft() + listView.getPaddingRight(), screenWidth * 4 / 5),
						View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
		}

		// Lays out the container so its measured size is final before it is copied into the window
		// attributes.
		contentContainer.layout(0, 0, contentContainer.getMeasuredWidth(), contentContainer.getMeasuredHeight());
		final WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = contentContainer.getMeasuredWidth();
		lp.height = contentContainer.getMeasuredHeight();
		// Full-width dialogs start at the screen's left edge; others line up with the anchor's
		// left edge.
		lp.x = fullWidth ? 0 : anchorX;
		lp.y = anchorY;

		// Placed above when the dialog below the anchor would reach the screen bottom. Example:
		// anchor at y 1500 and 100 px tall, dialog 400 px, screen 1920: 1500+400+100 = 2000 ≥
		// 1920, so y becomes 1500−400 = 1100. On a 2100 px screen, y becomes 1600 instead.
		showAbove = lp.y + lp.height + anchor.getHeight() >= screenHeight;

		if(showAbove){
			lp.y -= lp.height;
		}else{
			lp.y += anchor.getHeight();
		}

		// Top-left gravity makes lp.x and lp.y absolute offsets, and FLAG_LAYOUT_IN_SCREEN places
		// the window within the whole screen.
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		window.setAttributes(lp);
		
		dialogRect = new Rect(lp.x, lp.y, lp.x+lp.width, lp.y+lp.height);
	}

	private void captureAnchorLocation(){
		final int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		anchorX = location[0];
		anchorY = location[1];
		anchor.getGlobalVisibleRect(visibleRect);
	}

	/**
	 * Returns the largest width among all adapter item views, each measured with no size limit; an
	 * empty adapter gives 0. A view is passed back as convertView only while the item view type
	 * stays the same, and a type change resets it to null.
	 */
	private int measureContentWidth(){

		int width = 0;
		View view = null;

		final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		int positionType = 0;
		final int count = adapter.getCount();
		for(int i = 0; i < count; i++){
			final int positionViewType = adapter.getItemViewType(i);
			if(positionViewType != positionType){
				positionType = positionViewType;
				view = null;
			}

			if(measureParent == null){
				measureParent = new FrameLayout(getContext());
			}
			view = adapter.getView(i, view, measureParent);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			width = Math.max(width, view.getMeasuredWidth());
		}
		return width;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event){
		// Only keys that the base dialog did not consume are checked; D-pad up cancels the dialog
		// and is reported as handled.
		boolean stopKeyStrokes = super.onKeyDown(keyCode, event);
		if(!stopKeyStrokes){
			switch(keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
					stopKeyStrokes = true;
					cancel();
					break;
			}
		}
		return stopKeyStrokes;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event){
		boolean touchEventHandled = false;
		// Any touch-down cancels the dialog; all other actions are left unhandled.
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				cancel();
				touchEventHandled = true;
				break;
		}
		return touchEventHandled;
	}

}
