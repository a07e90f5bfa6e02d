/*
 * Checks that DradatroBaseFragmentActivity runs its request queue only once started, shows a rule
 * bubble from that queue, and keeps back navigation blocked by a sticky item until that item's
 * handle is set active. Host is a concrete activity to build, and Sticky keeps the handle it is
 * given so the test can switch it later.
 */
package com.dradatro.android.common.ui.activities.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.widget.PopupWindow;

import com.dradatro.android.common.Strings;
import com.dradatro.android.common.queue.FocusQueueHandle;
import com.dradatro.android.common.queue.FocusQueueItem;
import com.dradatro.android.common.rules.RuleProgress;
import com.dradatro.android.common.ui.rules.bubble.BubblePresenter;
import com.dradatro.android.common.ui.view.bubble.BubbleView;
import com.dradatro.android.common.ui.view.bubble.BubbleViewBuilder;
import com.dradatro.android.common.util.behaviour.RuleEventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	public static class Host extends DradatroBaseFragmentActivity {
	}

	/**
	 * A queue item that keeps the handle passed to execute and reports itself as sticky; cancel
	 * does nothing.
	 */
	static class Sticky extends FocusQueueItem {
		FocusQueueHandle handle;
		public void execute(FocusQueueHandle handle){ this.handle = handle; }
		public void cancel(){}
		public boolean isSticky(){ return true; }
	}

	@Test
	public void runsTheQueueWhileStartedAndHoldsBackForAStickyItem(){
		ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create();
		final Host host = controller.get();
		// matches always returns true, so the bubble is shown as soon as the queue reaches this
		// item.
		host.getRequestManager().add(new RuleEventItem(new BubblePresenter(host.getWindow(), host.getWindow().getDecorView(), host, 1L){
			protected boolean matches(LongSparseArray<RuleProgress> progress){ return true; }
			public BubbleView createBubbleView(BubbleViewBuilder builder){
				return builder.setTitleResId(Strings.switchBubbleTitle).setMessageResId(Strings.switchBubbleMessage).build();
			}
		}));
		Sticky sticky = new Sticky();
		host.getRequestManager().add(sticky);
		shadowOf(Looper.getMainLooper()).idle();
		// After create alone the queue has not run, so no popup exists yet.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		// Start, resume and visible let the queue run its first item, which shows the bubble as a
		// popup window.
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(bubble.isShowing());

		// Dismissing the bubble lets the queue reach the sticky item. While its handle is not
		// active, back leaves the activity open.
		bubble.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		host.onBackPressed();
		assertFalse(host.isFinishing());

		// handle is set only once execute has run, so this line also shows that the queue reached
		// the sticky item.
		sticky.handle.setActive(true);
		host.onBackPressed();
		assertTrue(host.isFinishing());
	}
}
