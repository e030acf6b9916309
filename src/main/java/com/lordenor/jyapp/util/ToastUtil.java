package com.lordenor.jyapp.util;

import android.widget.Toast;

import com.lordenor.jyapp.R;

/**
 * Result toasts of the newer screens, each with its icon in the app's toast view (the newer screens
 * also call them as {@link ResultToast}).
 */
public class ToastUtil {

	/**
	 * Each call cancels the toast still showing, because showView keeps its single toast in
	 * ToastUtils.
	 */
	public static void showFailure(String text) {
		ToastUtils.showView(text, R.drawable.ic_toast_failure, Toast.LENGTH_SHORT);
	}

	public static void showSuccess(String text) {
		ToastUtils.showView(text, R.drawable.ic_toast_success, Toast.LENGTH_SHORT);
	}

	/** Points or coins earned. */
	public static void showShareScore(String text) {
		ToastUtils.showView(text, R.drawable.ic_toast_score, Toast.LENGTH_LONG);
	}
}
