/*
 * Wraps a BaseRule as an item for the focus queue. Running the item calls the rule's onEvent and
 * logs a NullPointerException instead of throwing. Cancelling resets the rule, the item is sticky
 * while the rule is deferred, and its description is the rule's class.
 */
package com.dradatro.android.common.util.behaviour;

import com.dradatro.android.common.queue.FocusQueueHandle;
import com.dradatro.android.common.queue.FocusQueueItem;
import com.dradatro.android.common.rules.BaseRule;
import com.dradatro.android.common.util.log.AppLog;

public class RuleEventItem extends FocusQueueItem {
    private static final String TAG = RuleEventItem.class.getName();
    final BaseRule rule;

    public RuleEventItem(BaseRule rule) {
        super();
        this.rule = rule;
    }

    @Override
    public void execute(FocusQueueHandle handle) {
        try {
            rule.onEvent(handle);
        } catch (NullPointerException e) {
            AppLog.errorWithThrowable(TAG, "Error during the evalutation of the rule " + rule.getClass().getName(), e);
        }
    }

    @Override
    public void cancel() {
        rule.reset();
    }

    @Override
    public boolean isSticky() {
        return rule.isDeferred();
    }

    @Override
    public String describe() {
        return rule.getClass().toString();
    }

}
