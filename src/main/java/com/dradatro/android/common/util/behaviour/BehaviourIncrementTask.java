/*
 * Counts one more occurrence of a rule's behaviour off the main thread. It loads the rule's
 * progress from BehaviourStore, increments it, stamps it with the current time and saves it. No
 * rules are evaluated and no host is needed, only a Context.
 */
package com.dradatro.android.common.util.behaviour;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.android.common.contentProvider.behaviour.BehaviourStore;
import com.dradatro.android.common.rules.RuleProgress;

final class BehaviourIncrementTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    final long ruleId;

    BehaviourIncrementTask(Context context, long ruleId) {
        super();
        this.context = context;
        this.ruleId = ruleId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        RuleProgress prog = BehaviourStore.getInstance(context).loadBehaviour(ruleId);
        prog.increment();
        prog.setLastUpdated(System.currentTimeMillis());
        BehaviourStore.getInstance(context).saveBehaviour(prog);

        return null;
    }

}
