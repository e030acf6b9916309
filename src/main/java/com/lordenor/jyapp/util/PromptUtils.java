/*
 * Shared static helpers for prompts: a toggled drop-down menu, a single progress dialog, a reused
 * login dialog that runs a pending action after login, and message and share dialogs. The
 * progress, login and popup instances live in static fields, so each exists at most once and must
 * be closed through the matching close method before a new one is built.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.listener.ItemListener;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.ui.dialog.LoginDialog;
import com.lordenor.jyapp.ui.dialog.MessageDialog;
import com.lordenor.jyapp.ui.dialog.ShareDialog;

public class PromptUtils {

	public static final String TAG = "PromptManager";
	private static ProgressDialog dialog = null;
	private static LoginDialog loginDialog;

	public static void alterPopupWindow(View v, String[] str, ItemListener itemListener) {
		// The popup is built once, so str and itemListener take effect only on the first call;
		// later calls reuse that menu.
		if (popup == null) {
			ListView listView = new ListView(App.getAppContext());
			listView.setBackgroundColor(Color.GRAY);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(UnitUtils.dip2px(App.getAppContext(), 60),
					UnitUtils.dip2px(App.getAppContext(), 100));
			listView.setLayoutParams(layoutParams);
			listView.setAdapter(new ArrayAdapter<String>(App.getAppContext(), android.R.layout.simple_list_item_1, str));
			popup = new PopupWindow(listView, (int) App.sWidth / 4, AbsListView.LayoutParams.WRAP_CONTENT);
			popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popup.setOutsideTouchable(true);
			popup.setTouchable(true);
			itemListener.setPopupWindow(popup);
			listView.setOnItemClickListener(itemListener);
		}

		// Each call toggles the menu: a second tap on the anchor hides it.
		if (popup.isShowing()) {
			popup.dismiss();
		} else {
			popup.showAsDropDown(v);
		}

	}

	public static void showErrorDialog(Context context) {
	}

	public static void showLoadDialog(Activity activity, String message) {
		// While a dialog is open, further calls are ignored, including their new message.
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage(message);
			dialog.show();
		}
	}

	public static void closeLoadDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field lets the next showLoadDialog create a fresh dialog.
			dialog = null;
		}
	}

	private static PopupWindow popup;

	/** 需要登录操作的统一出口 */
	public static void runActionCheckLogin(final Activity activity, final Runnable runnable) {
		runActionCheckLogin(activity, runnable, true);
	}

	/** 需要登录操作的统一出口 */
	public static void runActionCheckLogin(final Activity activity, final Runnable runnable, final boolean isCell) {
		// A logged-in user with a null runnable still reaches showLoginDialog, which then returns
		// without doing anything.
		if (App.isLogin() && runnable != null) {
			runnable.run();
		} else {
			showLoginDialog(activity, new Runnable() {
				@Override
				public void run() {
					if (runnable != null)
						runnable.run();
				}
			}, isCell);
		}
	}

	public static void showLoginDialog(final Activity activity, final Runnable runnable) {
		showLoginDialog(activity, runnable, true);
	}

	public static void showLoginDialog(final Activity activity, final Runnable runnable,
			final boolean isCell) {

		// Nothing is shown unless the app is running and the user is logged out.
		if (!App.isRun())
			return;

		if (!PackageUtil.isAppRunning())
			return;

		if (App.isLogin())
			return;

		// The dialog is reused, so it stays bound to the activity from its first creation.
		if (loginDialog == null) {
			loginDialog = new LoginDialog(activity);
		}
		// The listener is replaced on every call, so only the latest runnable runs on success.
		loginDialog.setLoginListener(new OnLoginListener() {

			@Override
			public void failListener() {
			}

			@Override
			public void sucListener() {
				if (runnable != null)
					runnable.run();
				// isCell awards the first-login integral after the action.
				if (isCell)
					UserIntegralUtils.setUserIntegral(activity, UserIntegralUtils.userFirstLogin);
			}
		});
		try {
			loginDialog.show();
		} catch (Exception e) {
			// Dropping a dialog that failed to show makes the next call build a new one.
			loginDialog = null;
		}
	}

	public static void closeLoginDialog() {
		try {
			if (loginDialog != null && loginDialog.isShowing()) {
				loginDialog.dismiss();
				loginDialog = null;
			}
		} catch (Exception e) {
		}
	}

	public static void showDialog(Context context, int message, View.OnClickListener okListener) {
		Resources res = context.getResources();
		// message is a string resource id, resolved here.
		showDialog(context, res.getString(message), okListener);
	}

	public static void showDialog(Context context, String message, View.OnClickListener okListener) {
		new MessageDialog(context, message, okListener).show();
	}

	/**
	 * @param activity
	 * @param item
	 *            分享内容
	 * @param listener
	 *            分享回调
	 */
	public static void showShareDialog(Activity activity, TextJoke item, MTask<Boolean, Boolean> listener) {
		// A null activity or item shows nothing, and the listener is never called.
		if (activity != null && item != null) {
			ShareDialog dialog = new ShareDialog(activity, null, listener);
			ShareUtils.setTextJoke(item);
			dialog.show();
		}
	}
}
