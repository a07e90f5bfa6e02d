/*
 * Holds the table, nullColumnHack and ContentValues for an insert; BehaviourFacade.insert fills
 * all three for a matched URI. The setters store the given references without copying, so later
 * changes to the ContentValues show through.
 */
package com.dradatro.android.common.contentProvider.request;

import android.content.ContentValues;

public class InsertRequest {
    private String table;
    private String nullColumnHack;
    private ContentValues values;

    public void setTable(String table) {
        this.table = table;
    }

    public void setNullColumnHack(String nullColumnHack) {
        this.nullColumnHack = nullColumnHack;
    }

    public void setValues(ContentValues values) {
        this.values = values;
    }

    public String getTable() {
        return table;
    }

    public String getNullColumnHack() {
        return nullColumnHack;
    }

    public ContentValues getValues() {
        return values;
    }

    @Override
    public String toString() {
        // Prints the table and the string form of the values; nullColumnHack is left out.
        return table + ": " + values;
    }
}
