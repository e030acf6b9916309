package com.lordenor.jyapp.widget.share;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Share button. A tap lists the local options (0 = save the image, 1 = copy the text) followed by
 * the installed apps that accept shared text. A local option goes to
 * {@link ShareListener#localtionOption(int)}; for an app the send intent is first handed to
 * {@link ShareListener#toShare(Intent)} to be filled, then started.
 */
public class ActivityChooserView extends TextView implements View.OnClickListener {

	public interface ShareListener {
		/** A local option was picked: 0 saves the image, any other position copies the text. */
		void localtionOption(int position);

		/** Fills the ACTION_SEND intent (EXTRA_TEXT) before it goes to the chosen app. */
		void toShare(Intent shareIntent);
	}

	private static final int[] LOCAL_OPTIONS = { R.string.chooser_save_image, R.string.chooser_copy_link };

	private ShareListener shareListener;

	public ActivityChooserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default label and centring apply only when the layout gives no text.
		if (TextUtils.isEmpty(getText())) {
			setText(R.string.chooser_share);
			setGravity(Gravity.CENTER);
		}
		setOnClickListener(this);
	}

	public void setShareListener(ShareListener listener) {
		this.shareListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, neither a local option nor a share can be completed, so a tap does
		// nothing.
		if (shareListener == null) {
			return;
		}
		final Context context = getContext();
		// The same intent is used to find the apps and to start the one picked, so every listed
		// app accepts it.
		final Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> apps = pm.queryIntentActivities(sendIntent, 0);
		List<CharSequence> labels = new ArrayList<CharSequence>();
		for (int res : LOCAL_OPTIONS) {
			labels.add(context.getString(res));
		}
		for (ResolveInfo info : apps) {
			labels.add(info.loadLabel(pm));
		}
		new AlertDialog.Builder(context)
				.setTitle(R.string.chooser_share)
				.setItems(labels.toArray(new CharSequence[labels.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Positions 0 and 1 are the local options. An app at position 3 is
						// apps.get(1).
						if (which < LOCAL_OPTIONS.length) {
							shareListener.localtionOption(which);
							return;
						}
						ResolveInfo info = apps.get(which - LOCAL_OPTIONS.length);
						Intent intent = new Intent(sendIntent);
						// An explicit component sends the intent straight to the picked app,
						// without a second chooser.
						intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
						if (!(context instanceof android.app.Activity)) {
							// Starting an activity from a context that is not an Activity needs a
							// new task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						// The listener fills the intent before it starts, so the app receives the
						// text.
						shareListener.toShare(intent);
						context.startActivity(intent);
					}
				}).show();
	}
}
