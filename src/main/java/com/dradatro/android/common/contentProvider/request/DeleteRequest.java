/*
 * Holds the table, where clause and where arguments for a delete. The fields are filled through
 * setters and read back by whoever runs the delete. Unset fields stay null, and arrays are kept by
 * reference.
 */
package com.dradatro.android.common.contentProvider.request;

public class DeleteRequest {
    private String table;
    private String where;
    private String[] whereArgs;

    public void setTable(String table) {
        this.table = table;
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

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    @Override
    public String toString() {
        // whereArgs is concatenated as an array, so it prints its type and hash instead of the
        // arguments.
        return table + ": " + "where: " + where + ", whereArgs: " + whereArgs;
    }
}
