/*
 * Supplies a bubble with a title and message about two switches, and matches when a dependency
 * rule's progress count is exactly two while both switches are off. The switches are held by
 * reference and read at each evaluation, so their current state decides the result.
 */
package com.dradatro.android.common.rules.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Switch;

import com.dradatro.android.common.Strings;
import com.dradatro.android.common.rules.RuleProgress;
import com.dradatro.android.common.ui.rules.bubble.BubblePresenter;
import com.dradatro.android.common.ui.view.bubble.BubbleView;
import com.dradatro.android.common.ui.view.bubble.BubbleViewBuilder;

@SuppressLint("NewApi")
public class SwitchBubbleRule extends BubblePresenter {

    private final Switch primarySwitch;
    private final Switch secondarySwitch;

    public SwitchBubbleRule(
    		final Window window,
    		final View parent,
    		final Context context,
        final Switch primarySwitch,
        final Switch secondarySwitch
    ) {
        super(window, parent, context, 17213424642L);
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
    }

    @Override
    public boolean matches(final LongSparseArray<RuleProgress> ruleProgress) {
        // Example: count 2 with both switches unchecked matches; count 3, or either switch on,
        // does not. The id read here must stay listed in getDependencyIds.
        if(ruleProgress.get(17196647425L).getCount() == 2 && !primarySwitch.isChecked() && !secondarySwitch.isChecked()) {
            return true;
        }

        return false;
    }

    @Override
    public BubbleView createBubbleView(final BubbleViewBuilder bubbleViewBuilder) {
        return bubbleViewBuilder
            .setTitleResId(Strings.switchBubbleTitle)
            .setMessageResId(Strings.switchBubbleMessage)
            .build();
    }

    @Override
    public Long[] getDependencyIds() {
        return new Long[] {17196647425L};
    }
}
