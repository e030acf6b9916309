package com.lordenor.jyapp.util;

import com.lordenor.jyapp.App;

/**
 * The newer screens' name for {@link ToastUtil}: a = failure, b = success, c = points earned.
 */
public class bk {

	public static void a(int resId) {
		ToastUtil.showFailure(App.a(resId));
	}

	public static void a(String text) {
		ToastUtil.showFailure(text);
	}

	public static void b(int resId) {
		ToastUtil.showSuccess(App.a(resId));
	}

	public static void b(String text) {
		ToastUtil.showSuccess(text);
	}

	public static void c(String text) {
		ToastUtil.showShareScore(text);
	}
}
