/*
 * Button handler that closes its dialog, whichever button was pressed.
 */
package com.dradatro.android.common.util.webservice;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
  final ErrorDialog parent;

  DismissListener(ErrorDialog pParent) {
    parent = pParent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
