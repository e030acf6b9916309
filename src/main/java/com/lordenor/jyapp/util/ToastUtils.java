package com.lordenor.jyapp.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ToastMoney;

/**
 * Toasts of the app. They may be called from any thread; the toast is shown on the main thread. A
 * new plain toast replaces the one still showing. The "+N" score overlay is {@link ToastHelper}.
 */
public class ToastUtils {

	/**
	 * Bound to the main looper, so work posted from other threads runs where toasts have to be
	 * shown.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The last toast shown. It is only touched on the main thread, so cancelling and replacing it
	 * needs no lock.
	 */
	private static Toast toast;

	public static void toast(int resId) {
		toast(App.getAppContext().getString(resId));
	}

	public static void toast(int resId, Object... formatArgs) {
		toast(App.getAppContext().getString(resId, formatArgs));
	}

	public static void toast(final String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// Cancelling first makes a new message replace the old one at once instead of
				// queueing behind it.
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

	/**
	 * A message in the app's toast view, shown longer than a plain toast (prompts such as "log in
	 * to earn points").
	 */
	public static void showToastView(int resId) {
		showView(App.getAppContext().getString(resId), 0, Toast.LENGTH_LONG);
	}

	/**
	 * The reward of an action: "+credit" through the score overlay when credit is positive.
	 */
	public static void showToast(final ToastMoney money) {
		// A null reward, or a credit of zero or less, shows nothing.
		if (money == null || money.credit <= 0) {
			return;
		}
		runOnMain(new Runnable() {
			@Override
			public void run() {
				ToastHelper.makeText(money.credit, ToastHelper.LENGTH_SHORT).setAnimation(R.style.PopToast).show();
			}
		});
	}

	/** A failure or warning message; the same as {@link ToastUtil#showFailure}. */
	public static void show(int resId) {
		ToastUtil.showFailure(App.getAppContext().getString(resId));
	}

	/** A failure or warning message; the same as {@link ToastUtil#showFailure}. */
	public static void show(String text) {
		ToastUtil.showFailure(text);
	}

	/**
	 * Shows text in the toast view (layout_toast_view), with the icon when iconRes is not 0.
	 */
	static void showView(final CharSequence text, final int iconRes, final int duration) {
		// Empty text shows nothing and leaves the current toast showing.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		runOnMain(new Runnable() {
			@Override
			public void run() {
				Context context = App.getAppContext();
				// Inflated fresh for every toast with no parent; the Toast takes the view as its
				// own.
				View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_view, null);
				TextView textView = (TextView) view.findViewById(R.id.tv_toast_text);
				ImageView iconView = (ImageView) view.findViewById(R.id.iv_toast_icon);
				textView.setText(text);
				if (iconRes != 0) {
					iconView.setImageResource(iconRes);
					iconView.setVisibility(View.VISIBLE);
				} else {
					iconView.setVisibility(View.GONE);
				}
				if (toast != null) {
					toast.cancel();
				}
				toast = new Toast(context);
				toast.setView(view);
				toast.setDuration(duration);
				// Centred on the screen, unlike the plain toasts, which keep the default position.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	private static void runOnMain(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// On the main thread already, the toast is shown before this call returns; from other
			// threads it is posted.
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}
}
