/*
 * Loads many behaviour rows with one IN query and returns them keyed by rule id. Ids with no
 * stored row get a fresh RuleProgress, as do all ids when the query fails. The map therefore holds
 * an entry for each distinct id given.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.database.Cursor;
import android.support.v4.util.LongSparseArray;

import com.dradatro.android.common.contentProvider.AsyncCallback;
import com.dradatro.android.common.contentProvider.CursorUtils;
import com.dradatro.android.common.rules.RuleProgress;

import java.util.List;

class LoadBehavioursTask extends AsyncCallback<LongSparseArray<RuleProgress>> {

    final BehaviourStore store;
    final List ids;

    LoadBehavioursTask(BehaviourStore store, List ids) {
        super(store);
        this.store = store;
        this.ids = ids;
    }

    @Override
    public void onComplete() {
        LongSparseArray<RuleProgress> result = new LongSparseArray<>();
        // The map is set as the result before it is filled. This way the empty-list return still
        // yields an empty map, and later puts land in the same object.
        setResult(result);

        if (ids == null || ids.size() < 1) return;

        try {
            String[] selectionargs = new String[ids.size()];
            // For ids [4, 9, 12], this builds "_id IN(?, ?, ?)" with the arguments "4", "9" and
            // "12". Using one placeholder per element keeps the values out of the SQL text.
            String where = "_id IN(?";
            boolean firstItem = true;
            for (int i = 0; i < ids.size(); ++i) {
                if (firstItem) {
                    firstItem = false;
                }
                else {
                    where += ", ?";
                }
                // Elements must be Long. Any other type throws ClassCastException here, where the
                // catch swallows it, and again in the fill loop below, where nothing catches it.
                selectionargs[i] = Long.toString((Long)ids.get(i));
            }
            where += ")";

            Cursor behCursor = store.context.getContentResolver().query(
                    BehaviourFacade.CONTENT_URI_BEHAVIOUR,
                    null,
                    where,
                    selectionargs, null);
            if (behCursor != null) {
                while (behCursor.moveToNext()) {
                    final RuleProgress item = store.fromCursor(behCursor);
                    // Keys come from the returned row, not from the request list.
                    result.put(item.getRuleId(), item);
                }
                CursorUtils.closeCursor(behCursor);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        //create not yet loaded items
        for (int i = 0; i < ids.size(); ++i) {
            if (result.get((Long)ids.get(i)) == null) {
                result.put((Long)ids.get(i), new RuleProgress((Long)ids.get(i)));
            }
        }
    }
}
