/*
 * Reads one behaviour row by id through the content resolver and sets it as the task's result.
 * Only the first matching row is used.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.common.contentProvider.CursorUtils;
import com.dradatro.android.common.rules.RuleProgress;

class LoadBehaviourTask extends AsyncCallback<RuleProgress> {

    final BehaviourStore store;
    final long behaviourId;

    LoadBehaviourTask(BehaviourStore store, long id) {
        super(store);
        this.store = store;
        this.behaviourId = id;
    }

    @Override
    public void onComplete() {
        try {
            Cursor behCursor = store.context.getContentResolver().query(
                    BehaviourFacade.CONTENT_URI_BEHAVIOUR,
                    null,
                    "_id=?",
                    new String[]{
                            Long.toString(behaviourId)
                    }, null);
            if (behCursor != null) {
                // The cursor is closed before setResult, and the early return skips the fallback
                // below.
                if (behCursor.moveToNext()) {
                    final RuleProgress result = store.fromCursor(behCursor);
                    CursorUtils.closeCursor(behCursor);
                    setResult(result);
                    return;
                }
                CursorUtils.closeCursor(behCursor);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the cursor is null or empty, or when the query threw an Exception. In each
        // case the caller gets a RuleProgress for the requested id instead of nothing.
        setResult(new RuleProgress(behaviourId));
    }
}
