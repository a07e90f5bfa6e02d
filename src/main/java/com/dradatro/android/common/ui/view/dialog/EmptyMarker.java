/*
 * Package-private class with no members; only its type exists.
 */
package com.dradatro.android.common.ui.view.dialog;

class EmptyMarker {

}
