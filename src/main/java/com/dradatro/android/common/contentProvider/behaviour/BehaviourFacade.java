/*
 * Describes the single behaviour table to the DatabaseProvider base class. It supplies the table's
 * content URI and authority, its schema at version 1, and the mapping from a matched URI to query,
 * update and insert request objects. The constructor registers the path "behaviour" under code 1,
 * which getType, getTable, query and insert switch on. The constructor also sets the static
 * CONTENT_URI_BEHAVIOUR that the load and save tasks read, so a BehaviourFacade has to be
 * constructed before those tasks run.
 */
package com.dradatro.android.common.contentProvider.behaviour;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.DatabaseProvider;
import com.dradatro.android.common.contentProvider.request.InsertRequest;
import com.dradatro.android.common.contentProvider.request.QueryRequest;
import com.dradatro.android.common.contentProvider.request.UpdateRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BehaviourFacade extends DatabaseProvider {

    public static final String NAME = "Behaviour";

    /**
     * Although this field is static, the authorityResolved flag that guards it belongs to each
     * instance. Its value is the package name plus ".contentProvider.SQLite", the same string the
     * constructor builds.
     */
    private static String authority;
    boolean authorityResolved = false;

    // behaviour tbl
    public static Uri CONTENT_URI_BEHAVIOUR ;

    public BehaviourFacade(Context context) {
        super(context);

        final String authority = context.getPackageName() + ".contentProvider.SQLite";
        CONTENT_URI_BEHAVIOUR = Uri.parse("content://" + authority + "/behaviour");


        addPath("behaviour", 1);
    }

    @Override
    public String getAuthority(Context context) {

        if (!authorityResolved) {
            authority = context.getPackageName() + ".contentProvider.SQLite";
            authorityResolved = true;
        }
        return authority;
    }

    @Override
    public List<String> getCreateTableStatements() {
        final List<String> result = new ArrayList<>();

        // count defaults to 1 when an insert leaves it out. _id is the integer primary key, and
        // BehaviourStore writes the rule id straight into it.
        result.add("create table if not exists behaviour (_id integer primary key, " +
                "count integer default 1, " +
                       "updated_at integer"
                       + ");");
        return result;

    }

    @Override
    public List<String> getCreateIndexStatements() {
        return new ArrayList<>();
    }

    @Override
    public List<String> getCreateInitialDataStatements() {
        return new LinkedList<>();
    }

    @Override
    public String getType(Uri uri) {
        switch (matchesUri(uri)) {
            case 1:
                return "behaviour";
            default:
                return null;
        }
    }

    @Override
    public String getTable(int matchedUri) {
        switch (matchedUri) {
            case 1:
                return "behaviour";
            default:
                return null;
        }
    }

    /**
     * There are no migration statements, and getCurrentVersion returns 1.
     */
    @Override
    public List<String> onUpgrade(int fromVersion, int toVersion) {
        final List<String> result = new ArrayList<>();
        return result;
    }

    @Override
    public String getName() {
        return NAME;
    }


    @Override
    public int getCurrentVersion() {
        return 1;
    }

    @Override
    public QueryRequest query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final QueryRequest qr = new QueryRequest();
        // An unmatched URI leaves the table null, but the projection, selection and sort order are
        // still copied in.
        switch (matchesUri(uri)) {
            case 1:
                qr.setTable("behaviour");
                break;
            default:
        }
        qr.setProjection(projection);
        qr.setSortOrder(sortOrder);
        qr.setSelection(selection);
        qr.setSelectionArgs(selectionArgs);



        return qr;
    }

    @Override
    public UpdateRequest update(Uri uri, ContentValues contentValues, String where, String[] whereArgs) {
        // The table is set without matching the uri, so every update targets the behaviour table.
        final UpdateRequest ur = new UpdateRequest();
        ur.setValues(contentValues);
        ur.setWhereArgs(whereArgs);
        ur.setWhere(where);
        ur.setTable("behaviour");

        return ur;
    }

    @Override
    public InsertRequest insert(Uri uri, ContentValues contentValues) {
        final InsertRequest ir = new InsertRequest();
        switch (matchesUri(uri)) {
            case 1:
                ir.setTable("behaviour");
                ir.setNullColumnHack(null);
                ir.setValues(contentValues);
                break;
            default:
                // Unlike query and getType, insert rejects an unknown URI with an exception
                // instead of returning a null table.
                throw new IllegalArgumentException("uri does not match");
        }
        return ir;
    }

}
