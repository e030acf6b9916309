package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.BitmapLoader;
import com.lordenor.jyapp.util.PictureUtils;

/**
 * Offers to save the picture at a URL (a paid task's picture) into the app's picture folder.
 */
public class SavePicDialog extends Dialog {

	private final String url;

	public SavePicDialog(Context context, String url) {
		super(context);
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before the content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_save_pic);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width and anchored to the bottom of the screen.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		findViewById(R.id.tv_save_pic).setOnClickListener(v -> {
			// The dialog closes at once without waiting for the picture; saving happens later in
			// the load callback.
			BitmapLoader.load(url, bitmap -> PictureUtils.savePicture(App.a(), bitmap, true));
			dismiss();
		});
		findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
	}
}
