/*
 * Lets the user pick or take a photo, loads it into a CropView and writes the cropped image to a
 * cached avatar file. startImageChooser runs once the activity is created and again on each tap of
 * the choose button. It opens a chooser that offers the gallery picker and each image-capture
 * activity, and it points every camera at one shared temp file. onActivityResult then loads either
 * that file or the gallery pick, and updateState shows the outcome and reports it to an
 * OnAvatarChangedListener host. The host calls cropAvatar to get the file or null.
 */
package com.dradatro.android.common.avatar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dradatro.android.common.CommonIds;
import com.dradatro.android.common.CommonLayouts;
import com.dradatro.android.common.Strings;
import com.dradatro.android.common.ui.layout.CropView;
import com.dradatro.android.common.util.log.AppLog;
import com.dradatro.android.common.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarFragment extends SherlockFragment implements View.OnClickListener {

	private OnAvatarChangedListener listener;
	private TextView messageView;
	private View progressView;
	private CropView cropView;
	private File avatarFile;
	
	public static AvatarFragment newInstance(){
		return new AvatarFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fixed crop target in the cache directory; cropAvatar returns this same File.
		avatarFile = new File(StorageUtil.getCacheDirectory(getActivity()), "avatar.jpg");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(CommonLayouts.fragmentChangeAvatar, null);
		
		v.findViewById(CommonIds.chooseImageButton).setOnClickListener(this); 
		cropView = (CropView)v.findViewById(CommonIds.cropView);
		progressView = v.findViewById(CommonIds.statusContainer);
		messageView = (TextView)v.findViewById(CommonIds.statusMessage);
		// The status area starts hidden, and updateState shows it only when a step fails.
		progressView.setVisibility(View.GONE);
		return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if(activity instanceof OnAvatarChangedListener)
			listener = (OnAvatarChangedListener)activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		startImageChooser();
	}
	
	@Override
	public void onClick(View v){
		if(v.getId() == CommonIds.chooseImageButton)
			startImageChooser();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 128 is the request code startImageChooser uses, and results with any other code are
		// ignored.
		if(requestCode == 128 && resultCode != Activity.RESULT_OK){  //aborted
			updateState(false, Strings.avatarSelectionCanceled);
		}
		else if(requestCode == 128){
			try {
				// This is the same file startImageChooser deletes first. Starting the chooser may
				// create it empty, so it has content only if a camera app wrote to it.
				File tmpFile = new File(StorageUtil.getCacheDirectory(getActivity()), "avatar_photo.jpg");
				String photoPath = tmpFile.length() > 0 ? tmpFile.getAbsolutePath() : null;
				String photoURI = null;
				
				// A gallery pick: the content Uri is queried for its DATA column to get a file
				// path. A null result intent or null cursor throws, and the catch below reports
				// the failure.
				if(photoPath == null){
					Uri photoUri = data.getData();
					Cursor cursor = getActivity().getContentResolver().query(photoUri, null, null, null, null);
					try {
						cursor.moveToFirst();
						photoURI = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)); 
					} finally {
						cursor.close();
					}
				}
				
				String path = photoPath != null ? photoPath : photoURI; //use photo from camera first
				
				// The result of CropView.setImage becomes the success flag that updateState passes
				// on to the listener.
				updateState(cropView.setImage(path), Strings.photoLoadedMessage);	
			} 
			catch(Exception ex){
				updateState(false, Strings.photoLoadFailedMessage);
				AppLog.warnWithThrowable("ChangeAvatarFragment", "Failed to load photo", ex);
			}
		}
	}
	
	
	public void startImageChooser(){
		// Removing the old photo first lets onActivityResult tell a camera result (a file with
		// content) from a gallery pick.
		File tempFile = new File(StorageUtil.getCacheDirectory(getActivity()), "avatar_photo.jpg");
		
		try{
			if(tempFile.exists())
				tempFile.delete();
		} catch(Exception ex){}
		
		// camera apps are offered next to the gallery picker, all writing to tempFile
		List<Intent> extraIntents = new ArrayList<Intent>();
		// EXTRA_OUTPUT makes the camera save the full photo to tempFile, and onActivityResult
		// checks that file's length.
		Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		
		PackageManager packageManager = getActivity().getPackageManager();
 		List<ResolveInfo> list = packageManager.queryIntentActivities(photoIntent, 0);
 		
 		// Builds one explicit intent per capture activity, so each appears as its own chooser
 		// entry next to the gallery targets.
 		for(ResolveInfo res : list){
 			String packageName = res.activityInfo.packageName;
 			Intent intent = new Intent(photoIntent);
 			
 			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
 			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
 			intent.setPackage(packageName);
     		extraIntents.add(intent);
 		}
 		
 		Intent intent = new Intent();
 		intent.setType("image/*");
 		intent.setAction(Intent.ACTION_GET_CONTENT);
 		
 		Intent chooser = Intent.createChooser(intent, this.getString(Strings.chooseImageTitle));
 		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[0]));
 	    // The result returns to onActivityResult under request code 128.
 	    startActivityForResult(chooser, 128);
	}
	
	public File cropAvatar(){	
		// When the fragment is not added or the view was never built, the method returns null
		// without showing a message.
		if(this.isAdded() && cropView != null){  //test prerequisites
			// The crop must succeed and the file must exist. Otherwise the crop-failed message is
			// shown and null is returned.
			if(cropView.crop(avatarFile) && avatarFile.exists()) 
				return avatarFile;
			else
				updateState(false, Strings.cropFailedMessage);
		}

		return null;
	}
	
	/**
	 * On failure the status area is shown with the message, and on success it is hidden. A message
	 * id of 0 keeps the current text. This uses views set in onCreateView, so it needs that view
	 * to exist.
	 */
	private void updateState(boolean success, int messageResId){
		progressView.setVisibility(success ? View.GONE : View.VISIBLE);
		
		if(messageResId != 0) 
			messageView.setText(messageResId);

		if(listener != null)
			listener.onAvatarChanged(success);
	}
}
