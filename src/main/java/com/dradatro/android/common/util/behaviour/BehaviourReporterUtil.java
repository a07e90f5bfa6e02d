package com.dradatro.android.common.util.behaviour;

import android.content.Context;

import com.dradatro.android.common.rules.BaseRule;
import com.dradatro.android.common.ui.activities.base.ActivityHost;

/**
 * counts behaviours increases the number of times a behaviour was detected.
 * </p>
 * 
 * can evaluate rules that depend on this behaviour to the fired.
 */
public class BehaviourReporterUtil {

    /**
     * Runs in the background. Increments ruleId's count, then evaluates the given rules against
     * the loaded behaviours.
     */
    public static <T> void reportBehaviour(long ruleId, ActivityHost host, BaseRule... rules) {
        new BehaviourReporterTask(ruleId, rules, host).execute();
    }

    /**
     * Only increments and stores the count. No rules are evaluated.
     */
    public static void reportBehaviour(long ruleId, Context context) {
        new BehaviourIncrementTask(context, ruleId).execute();
    }
}
