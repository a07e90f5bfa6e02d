/*
 * Loads and saves RuleProgress rows through the content resolver, using the behaviour URI. Each
 * public method wraps its work in a task (load one, load many, or save), passes that task to the
 * inherited execute, and returns the task's result. The tasks call back into toContentValues and
 * fromCursor, which map the three columns _id, count and updated_at in both directions.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.contentProvider.LockedCallbackRunner;
import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.common.rules.RuleProgress;

import java.util.List;

public class BehaviourStore extends LockedCallbackRunner {

    private static BehaviourStore instance = null;

    final Context context;

    /**
     * Creates one shared store on first call and stores the application context rather than the
     * given one. Later calls, with any context, return that first instance.
     */
    public static BehaviourStore getInstance(Context context) {
        if (instance == null) {
            instance = new BehaviourStore(context.getApplicationContext());
        }
        return instance;
    }

    public BehaviourStore(Context context) {
        this.context = context;
    }

    /**
     * Returns what LoadBehaviourTask set in onComplete. When no row is found, that is a fresh
     * RuleProgress for the id.
     */
    public RuleProgress loadBehaviour(long id) {
        AsyncCallback<RuleProgress> task = new LoadBehaviourTask(this, id);
        execute(task);
        return task.getResult();
    }

    public LongSparseArray<RuleProgress> loadBehaviours(List<Long> ids) {
        AsyncCallback<LongSparseArray<RuleProgress>> task = new LoadBehavioursTask(this, ids);
        execute(task);
        return task.getResult();
    }

    public boolean saveBehaviour(RuleProgress behaviour) {
        AsyncCallback<Boolean> task = new SaveBehaviourTask(this, behaviour);
        execute(task);
        return task.getResult();
    }

    /**
     * _id holds the rule id, so each row is keyed by its rule. These column names must match the
     * schema in BehaviourFacade.
     */
    final ContentValues toContentValues(RuleProgress behaviour) {
        ContentValues values = new ContentValues();
        values.put("_id", behaviour.getRuleId());
        values.put("count", behaviour.getCount());
        values.put("updated_at", behaviour.getLastUpdated());
        return values;
    }

    /**
     * The cursor must already be positioned on a row. getColumnIndexOrThrow throws
     * IllegalArgumentException if a column is missing.
     */
    RuleProgress fromCursor(Cursor cursor) {
        RuleProgress result = new RuleProgress();
        result.setRuleId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        result.setCount(cursor.getLong(cursor.getColumnIndexOrThrow("count")));
        result.setLastUpdated(cursor.getLong(cursor.getColumnIndexOrThrow("updated_at")));
        return result;
    }
}
