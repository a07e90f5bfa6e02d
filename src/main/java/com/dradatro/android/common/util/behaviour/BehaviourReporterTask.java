/*
 * Records one occurrence of a behaviour and checks whether any of the given rules should now fire.
 * It runs in the background. First it gathers the main rule id plus every dependency id of the
 * rules and loads all their progress from BehaviourStore in one batch. Then it increments the main
 * entry and waits up to about five seconds for the host to become active. Each rule is evaluated
 * against the batch, and every rule that passes is queued as a RuleEventItem on the host's request
 * manager. Only the main rule's progress is saved afterwards; the dependency entries are read but
 * not written.
 */
package com.dradatro.android.common.util.behaviour;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourStore;
import com.dradatro.android.common.rules.BaseRule;
import com.dradatro.android.common.rules.RuleProgress;
import com.dradatro.android.common.ui.activities.base.ActivityHost;
import com.dradatro.android.common.util.log.AppLog;

import java.util.ArrayList;
import java.util.List;

final class BehaviourReporterTask extends AsyncTask<Void, Void, Void> {
    final long ruleId;
    final BaseRule[] rules;
    final ActivityHost host;

    BehaviourReporterTask(long ruleId, BaseRule[] rules, ActivityHost host) {
        super();
        this.ruleId = ruleId;
        this.rules = rules;
        this.host = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<Long> ids = new ArrayList<Long>();
        // The list may hold duplicates, for example when a rule lists the main id as a dependency
        // or two rules share one.
        ids.add(ruleId);
        // retreive the current rule and all the dependent rules IDs
        if (rules != null) {
            for (BaseRule rule : rules) {
                for (Long id : rule.getDependencyIds()) {
                    ids.add(id);
                }
            }
        }

        Activity activity = host.asActivity();
        // If no activity is available, nothing happens, not even the increment.
        if (activity != null) {
            // load the corresponding behaviours from the Behaviour store
            LongSparseArray<RuleProgress> behaviours = BehaviourStore.getInstance(activity).loadBehaviours(ids);

            // get the behaviour for the main rule
            RuleProgress mainProgress = behaviours.get(ruleId);
            // and increase it
            mainProgress.increment();

            try {
                // Polls every 200 ms while the counter is at most 5000, so it can sleep 26 times,
                // about 5.2 s. An interrupted sleep is logged and the loop keeps waiting.
                int sleepInterval = 0;
                // wait about 5 sec at most until the activity is visible
                while (!host.isActive() && sleepInterval <= 5000) {
                    sleepInterval += 200;
                    try {
                        Thread.sleep(200l);
                    } catch (InterruptedException e) {
                        AppLog.errorWithThrowable("BehaviourReporterUtil", "Error during waiting for activity to be visible", e);
                    }
                }

                if (rules != null) {
                    // we now evaluate all interested rules
                    for (BaseRule rule : rules) {
                        if (host == null) {
                            break;
                        }
                        // Rules see the main progress already incremented, because mainProgress is
                        // the same object held in the batch. Once the host goes inactive, the
                        // remaining rules are skipped but the save below still runs.
                        if (host.isActive() && (rule.evaluate(behaviours))) {
                            host.getRequestManager().add(new RuleEventItem(rule));
                        }
                    }
                }

                // and finally save the behaviour for the main rule
                mainProgress.setLastUpdated(System.currentTimeMillis());
                // Saved whether or not any rule fired, so the count persists even when the host
                // never became active.
                BehaviourStore.getInstance(host.asActivity()).saveBehaviour(mainProgress);
            } catch (NullPointerException e) {
                AppLog.errorWithThrowable("BehaviourReporterUtil", "NPE during evalation of rules in BehaviourReporterUtil", e);
            }
        }

        return null;
    }

}
