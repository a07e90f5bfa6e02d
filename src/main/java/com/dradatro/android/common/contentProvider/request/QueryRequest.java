/*
 * Carries a query's table, projection, selection, selection arguments and sort order, as
 * BehaviourFacade.query builds them from the resolver call's parameters. Any field may be null.
 * For example, the table is null for an unmatched URI, and the projection is null when the caller
 * passes null for all columns.
 */
package com.dradatro.android.common.contentProvider.request;

public class QueryRequest {
    private String table;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public void setTable(String table) {
        this.table = table;
    }

    public void setProjection(String[] projection) {
        this.projection = projection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTable() {
        return table;
    }

    public String[] getProjection() {
        return projection;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    @Override
    public String toString() {
        // The arrays print as type and hash rather than their contents, and sortOrder is not
        // included.
        return table + ": " + projection + ", selection: " + selection + ", selectionArgs: " + selectionArgs;
    }
}
