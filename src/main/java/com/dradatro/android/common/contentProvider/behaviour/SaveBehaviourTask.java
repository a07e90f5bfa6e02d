/*
 * Writes one RuleProgress as an upsert: it updates by _id first and inserts the same values,
 * including _id, when nothing was updated.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.common.rules.RuleProgress;

class SaveBehaviourTask extends AsyncCallback<Boolean> {

    final BehaviourStore store;
    final RuleProgress behaviour;

    SaveBehaviourTask(BehaviourStore store, RuleProgress behaviour) {
        super(store);
        this.store = store;
        this.behaviour = behaviour;
    }

    @Override
    public void onComplete() {
        ContentValues values = store.toContentValues(behaviour);
        int upd = 0;
        // An id of zero or below skips the update and goes straight to insert. For example, id 7
        // with an existing row updates 1 row and stops, while a new id 7 updates 0 rows and is
        // then inserted.
        if (behaviour.getRuleId() > 0) {
            upd = store.context.getContentResolver().update(
                    BehaviourFacade.CONTENT_URI_BEHAVIOUR,
                    values,
                    "_id=?",
                    new String[]{String.valueOf(behaviour.getRuleId())}
            );
        }
        if (upd == 0) {
            //zero updates, insert new
            store.context.getContentResolver().insert(BehaviourFacade.CONTENT_URI_BEHAVIOUR, values);
        }
        // The result is true whatever the update count or the insert outcome.
        setResult(true);
    }
}
