/*
 * Subtype of ResultCallback that adds no methods of its own.
 */
package com.dradatro.android.webservice.callback;

public interface SimpleResultCallback extends ResultCallback {
}
