/*
 * Carries the table, values, where clause and where arguments for an update.
 * BehaviourFacade.update fills every field and passes the caller's where and whereArgs through
 * unchanged, so "_id=?" with ["7"] arrives exactly as given.
 */
package com.dradatro.android.common.contentProvider.request;

import android.content.ContentValues;

public class UpdateRequest {
    private String table;
    private ContentValues values;
    private String where;
    private String[] whereArgs;

    public void setTable(String table) {
        this.table = table;
    }

    public void setValues(ContentValues values) {
        this.values = values;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setWhereArgs(String[] whereArgs) {
        this.whereArgs = whereArgs;
    }

    public String getTable() {
        return table;
    }

    public ContentValues getValues() {
        return values;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public String toString() {
        // whereArgs prints as an array reference, not as its elements.
        return table + ": " + values + ", where: " + where + ", whereArgs: " + whereArgs;
    }
}
