package com.lordenor.jyapp.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.preference.PreferenceManager;

/**
 * Starts picking a picture for a fragment: the camera (the photo lands in PreferenceManager.tempFile)
 * or the gallery (the result's data is the picture's Uri). The fragment gets the result in
 * onActivityResult with the request code given.
 */
public class SelectPicUtils {

	public static void openCamera(Fragment fragment, int requestCode) {
		// The photo is written to tempFile, so without available storage the camera is not started
		// and a toast shows instead.
		if (!FileUtils.isAvailable()) {
			ToastUtils.toast(R.string.error_sdcard_no_exist);
			return;
		}
		// The old file is removed so a cancelled capture leaves no earlier photo to be taken as
		// the result.
		if (PreferenceManager.tempFile.exists()) {
			PreferenceManager.tempFile.delete();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the photo goes to tempFile. Read the file rather than the result's
		// data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PreferenceManager.tempFile));
		start(fragment, intent, requestCode);
	}

	public static void openPhoto(Fragment fragment, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		start(fragment, intent, requestCode);
	}

	/** Asks camera or gallery, then starts that one with its request code. */
	public static void showSelectImageDialog(final Fragment fragment, final int cameraRequestCode,
			final int galleryRequestCode) {
		new AlertDialog.Builder(fragment.getActivity())
				.setItems(new CharSequence[] { fragment.getString(R.string.select_pic_camera),
						fragment.getString(R.string.select_pic_gallery) }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is the camera, following the order of the array above.
						if (0 == which) {
							openCamera(fragment, cameraRequestCode);
						} else {
							openPhoto(fragment, galleryRequestCode);
						}
					}
				}).show();
	}

	private static void start(Fragment fragment, Intent intent, int requestCode) {
		// startActivityForResult throws when no app handles the intent, hence the check.
		// getActivity is used directly, so the fragment must be attached.
		if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			ToastUtils.toast(R.string.no_album_app);
		}
	}
}
