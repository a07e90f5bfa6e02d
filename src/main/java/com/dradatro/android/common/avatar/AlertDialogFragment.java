/*
 * Shows an alert with a title, a message and optional positive and negative buttons, and reports
 * button clicks by id to a ButtonClickListener. newInstance packs every setting into the fragment
 * arguments, and onCreateDialog reads them back when the dialog is built. onAttach picks the
 * listener, trying the target fragment before the host activity, and onDetach clears it. The
 * button listener classes read that shared field when a button is clicked.
 */
package com.dradatro.android.common.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public class AlertDialogFragment extends DialogFragment {

	/**
	 * Package-visible so the button listeners can reach it. Stays null when neither the target
	 * fragment nor the activity implements the interface.
	 */
	ButtonClickListener listener;
	
	public static AlertDialogFragment newInstance(int id, String title, String message, 
			String positiveButtonText, String negativeButtonText, boolean isDarkTheme){

    	AlertDialogFragment frag = new AlertDialogFragment();	    	
    	Bundle args = new Bundle();
    	
    	args.putString("title", title);
    	args.putString("message", message);
    	args.putString("positiveButtonText", positiveButtonText);
    	args.putString("negativeButtonText", negativeButtonText);
    	// Stored under the key "lightTheme"; onCreateDialog passes it to
    	// setInverseBackgroundForced.
    	args.putBoolean("lightTheme", isDarkTheme);
    	args.putInt("id", id);
    	
    	frag.setArguments(args);
    	
        return frag;
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		Fragment tFrag = this.getTargetFragment();
		// The target fragment wins when it implements the interface, and the host activity is the
		// fallback.
		if(tFrag != null && tFrag instanceof ButtonClickListener) listener = (ButtonClickListener) tFrag;
		else {
			Activity a = this.getActivity();
			if(a != null && a instanceof ButtonClickListener) listener = (ButtonClickListener) a;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		listener = null;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		Bundle args = this.getArguments();
		String title = args.getString("title");
		String message = args.getString("message");
		String positiveButtonText = args.getString("positiveButtonText");
		String negativeButtonText = args.getString("negativeButtonText");
		boolean isDark = args.getBoolean("lightTheme");
		int id = args.getInt("id");
	    	
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		
		// A null label leaves that button out, so null for both texts gives a dialog with no
		// buttons.
		if(positiveButtonText != null)
			builder.setPositiveButton(positiveButtonText, new PositiveButtonListener(this, id));
		
		if(negativeButtonText != null)
			builder.setNegativeButton(negativeButtonText, new NegativeButtonListener(this, id));
    	
		builder.setInverseBackgroundForced(isDark);
		
		return builder.create();        
	}
}
