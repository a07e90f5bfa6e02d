/*
 * Callback for a Facebook dialog's result: onSuccess, or onError with the exception.
 */
package com.dradatro.android.common.facebook;

public interface DialogListener {
    void onError(Exception exception);

    void onSuccess();
}
