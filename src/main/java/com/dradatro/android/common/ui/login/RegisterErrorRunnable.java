/*
 * Shows an error dialog for a failed registration on the callback's activity, picking the message
 * by status code: two codes have their own messages and every other code gets the default one.
 */
package com.dradatro.android.common.ui.login;

import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.layout.DialogHelper;

class RegisterErrorRunnable implements Runnable {
    final RegisterUserCallback callback;
    final int errorCode;

    RegisterErrorRunnable(RegisterUserCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    public void run() {
        // The status comes from RegisterUserCallback.onError.
        switch (errorCode) {
            case -500:
                DialogHelper.showDialog(callback.registrationManager.activity, DialogHelper
                        .createDialog(callback.registrationManager.activity, Strings.errorDialogTitle, Strings.errorMessageCodeMinus500,
                                Strings.errorDialogButton));
                break;
            case 460:
                DialogHelper.showDialog(callback.registrationManager.activity, DialogHelper
                        .createDialog(callback.registrationManager.activity, Strings.errorDialogTitle, Strings.errorMessageCode460,
                                Strings.errorDialogButton));
                break;
            default:
                DialogHelper.showDialog(callback.registrationManager.activity, DialogHelper
                        .createDialog(callback.registrationManager.activity, Strings.errorDialogTitle, Strings.errorMessageDefault,
                                Strings.errorDialogButton));
                break;
        }
    }
}
