/*
 * A Runnable that builds and shows an alert whose title, message and single positive button come
 * from resource ids. LoginNetworkListener.showErrorDialog posts it through runOnUiThread, because
 * Android dialogs must be created on the UI thread.
 */
package com.dradatro.android.common.util.webservice;

import android.app.Activity;
import android.app.AlertDialog;

class ErrorDialog implements Runnable {
  final LoginNetworkListener listener;
  final Activity activity;
  final int positiveButtonRes;
  final int titleRes;
  final int messageRes;

  ErrorDialog(LoginNetworkListener pListener, Activity pActivity, int pPositiveButtonRes, int pTitleRes, int pMessageRes) {
    listener = pListener;
    activity = pActivity;
    positiveButtonRes = pPositiveButtonRes;
    titleRes = pTitleRes;
    messageRes = pMessageRes;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Pressing the button only dismisses the dialog; nothing is reported back to the listener.
    builder.setPositiveButton(positiveButtonRes, new DismissListener(this));
    builder.setTitle(titleRes).setMessage(messageRes);
    builder.create().show();
  }
}
