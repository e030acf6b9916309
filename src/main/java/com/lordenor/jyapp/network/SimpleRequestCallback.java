package com.lordenor.jyapp.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.MyProgressDialog;

/**
 * Request callback with nothing to do by default. With showProgress it shows a progress dialog
 * from the start of the request until it ends (or until colseProgressDialog); a request not sent
 * for lack of network toasts so.
 */
public class SimpleRequestCallback<T> extends d<T> {

	private final Context context;
	private final boolean showProgress;
	private final int msgRes;
	private Dialog progressDialog;

	public SimpleRequestCallback() {
		this(null, false, 0);
	}

	/** The dialog shows over the screen in front. */
	public SimpleRequestCallback(boolean showProgress) {
		this(null, showProgress, 0);
	}

	/** The dialog shows over context with the text msgRes. */
	public SimpleRequestCallback(Context context, boolean showProgress, int msgRes) {
		this.context = context;
		this.showProgress = showProgress;
		this.msgRes = msgRes;
	}

	@Override
	public void onStart() {
		// A second onStart on the same callback keeps the dialog it already has instead of
		// stacking another.
		if (!showProgress || progressDialog != null) {
			return;
		}
		Context owner = context;
		if (owner == null) {
			// With no context given, the dialog goes over the last activity in App.activitys; if
			// that list is empty, owner stays null and no dialog is shown.
			for (Activity activity : App.activitys) {
				owner = activity;
			}
		}
		// A dialog needs a live activity window, so a plain Context or a finishing activity gets
		// no dialog.
		if (owner instanceof Activity && !((Activity) owner).isFinishing()) {
			// A msgRes of 0 means there is no text resource, so the dialog shows no message.
			progressDialog = new MyProgressDialog(owner, msgRes == 0 ? null : owner.getString(msgRes), true);
			progressDialog.show();
		}
	}

	public void colseProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				// the window is already gone
			}
			// This is cleared even when dismiss threw, so repeated closes do nothing and a later
			// onStart can show a fresh dialog.
			progressDialog = null;
		}
	}

	@Override
	public void onStopped() {
		colseProgressDialog();
	}

	@Override
	public void onSuccess(h<T> responseInfo) {
		colseProgressDialog();
	}

	/** error and msg may be null (a request given up by its caller). */
	@Override
	public void onFailure(b error, String msg) {
		colseProgressDialog();
		// Only the no-network failure is toasted here; every other failure just closes the dialog.
		if (error != null && HttpManager.NO_NETWORK.equals(error.getMessage())) {
			ToastUtils.toast(R.string.no_network_info);
		}
	}
}
