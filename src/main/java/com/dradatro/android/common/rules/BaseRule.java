package com.dradatro.android.common.rules;

import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.queue.FocusQueueHandle;

/**
 * Base for rules that take events, keep progress per rule id and decide whether they match.
 */
public abstract class BaseRule {

    /**
     * The ID of the rule
     */
    protected long ruleId = 0;

    /**
     * Returns the rule ID
     *
     * @return ID for this rule
     */
    public long getRuleId() {
        return ruleId;
    }

    /**
     * Process incoming event.
     *
     * @param event Incoming event
     */
    public abstract void onEvent(FocusQueueHandle event);

    /**
     * Condition to evaluate if the rule matches.
     *
     * @param ruleProgress Current or previous state of rules
     */
    protected abstract boolean matches(LongSparseArray<RuleProgress> ruleProgress);

    /**
     * Evaluates the rule; never matches while rules are disabled in the configuration.
     *
     * @return whether the rule matches
     */
    public boolean evaluate(LongSparseArray<RuleProgress> ruleProgress) {
        // The configuration switch overrides every subclass. While rules are disabled, matches is
        // not called at all.
        if(ApplicationStatus.getInstance().getProjectConfiguration().areRulesDisabled()) {
            return false;
        }

        return matches(ruleProgress);
    }

    /**
     * Other rules that this one depends on
     */
    public Long[] getDependencyIds() {
        // By default a rule depends on no other rule. Subclasses that read another rule's progress
        // in matches list that id here.
        return new Long[] { };
    }

    /**
     * Whether the rule is deferred; false by default.
     */
    public boolean isDeferred() {
        return false;
    }

    public abstract void reset();

}
