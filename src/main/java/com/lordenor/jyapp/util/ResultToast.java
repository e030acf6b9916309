package com.lordenor.jyapp.util;

import com.lordenor.jyapp.App;

/**
 * The newer screens' name for {@link ToastUtil}: showFailure, showSuccess, and showPoints for points earned.
 */
public class ResultToast {

	public static void showFailure(int resId) {
		ToastUtil.showFailure(App.a(resId));
	}

	public static void showFailure(String text) {
		ToastUtil.showFailure(text);
	}

	public static void showSuccess(int resId) {
		ToastUtil.showSuccess(App.a(resId));
	}

	public static void showSuccess(String text) {
		ToastUtil.showSuccess(text);
	}

	public static void showPoints(String text) {
		// Points are shown with ToastUtil's share-score toast.
		ToastUtil.showShareScore(text);
	}
}
