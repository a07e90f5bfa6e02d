/*
 * Adapts the SDK web dialog's completion to DialogListener. A null error means success; otherwise
 * the exception is passed on. The values bundle is not forwarded, and a null listener makes
 * completion a no-op.
 */
package com.dradatro.android.common.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

final class RequestsDialogListener implements OnCompleteListener {
    final DialogListener listener;

    RequestsDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        if (this.listener != null) {
            if (error == null) {
                this.listener.onSuccess();
            } else {
                this.listener.onError(error);
            }
        }
    }
}
