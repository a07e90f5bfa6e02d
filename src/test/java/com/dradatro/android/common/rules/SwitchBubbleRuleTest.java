/*
 * Checks that a SwitchBubbleRule, reported together with a behaviour through
 * BehaviourReporterUtil, shows its bubble on the second report only and only once, and that the
 * rule evaluates true while both switches are off and false once one is checked. setUp makes
 * AsyncTasks run inline and registers the SQLite content provider, so reported counts are in the
 * BehaviourStore before assertions read them. The helper reports two behaviours, drains the main
 * looper so the FocusQueue's handler runs, and returns the latest popup the application shadow has
 * seen.
 */
package com.dradatro.android.common.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.contentProvider.SQLiteContentProvider;
import com.dradatro.android.common.contentProvider.behaviour.BehaviourStore;
import com.dradatro.android.common.queue.FocusQueue;
import com.dradatro.android.common.rules.tooltip.SwitchBubbleRule;
import com.dradatro.android.common.ui.activities.base.ActivityHost;
import com.dradatro.android.common.util.behaviour.BehaviourReporterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class SwitchBubbleRuleTest {
	/**
	 * Behaviour id reported on each helper call; its count is read back from the store and fed to
	 * the rule as progress.
	 */
	private static final long SHARING_OPENED = 17196647425L;
	private Activity activity;
	private Switch primary;
	private Switch secondary;

	@Before
	public void setUp() {
		// Runs each AsyncTask body on the calling thread, so a report has finished writing before
		// the next line runs.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		// A device creates the app's providers at its start, Robolectric only on first use.
		Robolectric.setupContentProvider(SQLiteContentProvider.class, "com.dradatro.android.music.contentProvider.SQLite");
		// The switches are attached to this activity's content view, whose window the rule
		// receives along with them.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		primary = new Switch(activity);
		secondary = new Switch(activity);
		layout.addView(primary);
		layout.addView(secondary);
		activity.setContentView(layout);
	}

	/**
	 * Reports SHARING_OPENED, then behaviour 1025 with a host that hands out the given queue and
	 * always claims to be active, plus a new rule over both switches.
	 */
	private PopupWindow reportSharingOpenedAndSwitch(final FocusQueue queue) {
		BehaviourReporterUtil.reportBehaviour(SHARING_OPENED, activity);
		BehaviourReporterUtil.reportBehaviour(1025L, new ActivityHost() {
			@Override
			public FocusQueue getRequestManager() {
				return queue;
			}

			@Override
			public Activity asActivity() {
				return activity;
			}

			@Override
			public boolean isActive() {
				return true;
			}
		}, new SwitchBubbleRule(activity.getWindow(), primary, activity, primary, secondary));
		// The queue posts to a handler on the main looper, so nothing is shown until this runs.
		ShadowLooper.idleMainLooper();
		// Null while no popup has been shown; otherwise the most recent one, even if it was
		// dismissed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void bubbleIsQueuedAndShownOnceAtSecondSharing() {
		FocusQueue queue = new FocusQueue(new Handler(Looper.getMainLooper()));
		queue.setEnabled(true);
		// After one report SHARING_OPENED has a count of 1, so the rule does not fire and no popup
		// exists.
		assertNull(reportSharingOpenedAndSwitch(queue));

		PopupWindow bubble = reportSharingOpenedAndSwitch(queue);
		assertTrue(bubble.isShowing());
		assertEquals(activity.getString(com.dradatro.android.common.Strings.switchBubbleTitle),
				((TextView) bubble.getContentView().findViewById(CommonIds.bubbleTitle)).getText().toString());
		BehaviourStore store = BehaviourStore.getInstance(activity);
		assertEquals(2, store.loadBehaviour(SHARING_OPENED).getCount());
		assertEquals(2, store.loadBehaviour(1025L).getCount());
		// A third behaviour id has been recorded once by the time the bubble shows.
		assertEquals(1, store.loadBehaviour(17213424642L).getCount());

		// A tap dismisses the bubble and gives the queue its turn back.
		bubble.getContentView().performClick();
		assertFalse(bubble.isShowing());
		assertNull(queue.getCurrent());

		// A third report brings no new popup: the latest is still the dismissed bubble, and it
		// stays hidden.
		assertEquals(bubble, reportSharingOpenedAndSwitch(queue));
		assertFalse(bubble.isShowing());
	}

	@Test
	public void ruleNeedsBothSwitchesOff() {
		// Progress map as the rule receives it, with SHARING_OPENED seen twice.
		LongSparseArray<RuleProgress> progress = new LongSparseArray<RuleProgress>();
		RuleProgress opened = new RuleProgress(SHARING_OPENED);
		opened.setCount(2);
		progress.put(SHARING_OPENED, opened);
		SwitchBubbleRule rule = new SwitchBubbleRule(activity.getWindow(), primary, activity, primary, secondary);
		// Both switches start unchecked.
		assertTrue(rule.evaluate(progress));
		secondary.setChecked(true);
		assertFalse(rule.evaluate(progress));
	}
}
