/*
 * Rule base that shows a bubble next to an anchor view when onEvent runs with a FocusQueueHandle.
 * onEvent has the subclass build the bubble with createBubbleView, counts the showing for
 * trackingId and shows it in the window. The handle is set active at once when there is no anchor,
 * or through PresenterDismissListener when the bubble is dismissed. reset and isDeferred dismiss a
 * bubble already made, and evaluate returns false while the project configuration disables
 * bubbles.
 */
package com.dradatro.android.common.ui.rules.bubble;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.Window;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.queue.FocusQueueHandle;
import com.dradatro.android.common.rules.BaseRule;
import com.dradatro.android.common.rules.RuleProgress;
import com.dradatro.android.common.ui.view.bubble.BubbleView;
import com.dradatro.android.common.ui.view.bubble.BubbleViewBuilder;
import com.dradatro.android.common.util.behaviour.BehaviourCounter;

public abstract class BubblePresenter extends BaseRule {
    protected final View anchorView;
    protected final Context context;
    private final Window window;
    private final Long trackingId;
    private BubbleView bubble;

    public BubblePresenter(Window window, View anchorView, Context context, Long trackingId) {
        this.window = window;
        this.anchorView = anchorView;
        this.context = context;
        this.trackingId = trackingId;
    }

    @Override
    public final void onEvent(FocusQueueHandle handle) {
        BubbleViewBuilder builder = new BubbleViewBuilder(context);
        View anchor = getAnchorView();

        // With no anchor nothing is shown, and the handle gets the same setActive(true) that a
        // dismissed bubble would give.
        if (anchor == null) {
            // no anchor view to show the bubble at
            handle.setActive(true);
        } else {
            //inform the bubble about the callback
            builder.setDismissListener(new PresenterDismissListener(this, handle));
            // The dismiss listener is set before createBubbleView, so the builder subclasses
            // receive already carries it.
            bubble = createBubbleView(builder);
            BehaviourCounter.onBubbleShown(trackingId, context);
            bubble.show(window, anchor);
        }
    }

    @Override
    public void reset() {
        if (bubble != null) {
            bubble.dismiss();
        }
    }

    public View getAnchorView() {
        return anchorView;
    }

    /**
     * Receives a builder that already holds the dismiss listener, and must return the bubble to
     * show.
     */
    public abstract BubbleView createBubbleView(BubbleViewBuilder builder);

    /**
     * Dismisses any bubble already made before returning the base class's answer.
     */
    @Override
    public boolean isDeferred() {
        if (bubble != null) {
            bubble.dismiss();
        }
        return super.isDeferred();
    }

    @Override
    public boolean evaluate(LongSparseArray<RuleProgress> progressMap) {
        // While bubbles are disabled, every rule of this type evaluates to false, whatever
        // progressMap holds.
        return ApplicationStatus.getInstance().getProjectConfiguration().areBubblesDisabled() ? false : super.evaluate(progressMap);
    }
}
