package com.dradatro.android.common.ui.layout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Builds and shows simple message dialogs.
 */
public class DialogHelper
{
	/**
	 * A dialog with a title, a message and one button that closes it.
	 */
	public static Dialog createDialog(Activity activity, int titleId, int messageId, int buttonId)
	{
		// A null listener means the button only closes the dialog.
		return new AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId).setPositiveButton(buttonId, null).create();
	}

	/**
	 * A dialog with a title, a message and one button that runs the listener.
	 */
	public static Dialog createDialog(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener)
	{
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, listener).create();
	}

	/**
	 * Shows the dialog unless the activity is finishing.
	 */
	public static void showDialog(Activity activity, Dialog dialog)
	{
		// The dialog is dropped when the activity is finishing, because showing it over a window
		// that is going away can throw.
		if (!activity.isFinishing())
		{
			dialog.show();
		}
	}
}
