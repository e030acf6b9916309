/*
 * Bottom-anchored sheet for the joke returned by ShareUtils.getTextJoke. It lists share targets in
 * a grid and offers copy, report and collect actions. Collecting toggles the joke's isCollect flag
 * through an add or delete request and passes the result to the optional task. A user who is not
 * logged in gets a lazily built LoginDialog instead. Every click also closes this dialog at once,
 * so network callbacks finish after it is gone.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.adapter.ShareAdapter;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.util.ShareUtils;
import com.lordenor.jyapp.util.StatusUtils;
import com.lordenor.jyapp.util.ToastHelper;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;

@ViewClick(ids = { R.id.copy, R.id.report, R.id.share_cancel })
public class ShareDialog extends Dialog implements View.OnClickListener {
	@ID(id = R.id.shareList)
	private GridView shareList = null;
	@ID(id = R.id.collect, click = true)
	private TextView collect;
	// Kept so that LoginDialog can be built from an Activity.
	private Activity activity;
	// Created when first needed and then reused, so the listener set at that time stays attached.
	private LoginDialog thirdLogin;
	private OnLoginListener listener;
	// Optional. It receives the new collected state after collect responses and is also handed to
	// ShareAdapter.
	MTask<Boolean, Boolean> task;

	public ShareDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		this.activity = activity;
	}

	public ShareDialog(Activity activity, OnLoginListener listener, MTask<Boolean, Boolean> task) {
		// Theme 0 selects the default dialog theme for the context.
		this(activity, 0);
		this.activity = activity;
		this.listener = listener;
		this.task = task;
	}

	private void showLoginDialog() {
		// The null check keeps a single login dialog per ShareDialog.
		if (thirdLogin == null) {
			thirdLogin = new LoginDialog(activity);
			thirdLogin.setLoginListener(listener);
		}
		thirdLogin.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy:
			ShareManager.toCopy(ShareUtils.getTextJoke());
			break;
		case R.id.collect:
			// The joke is read again at click time, so it reflects what ShareUtils holds now, not
			// what it held when the dialog opened.
			if (App.isLogin()) {
				final TextJoke textJoke = ShareUtils.getTextJoke();
				if (textJoke != null) {
					// The current flag picks the action: a joke not yet collected gets an add
					// request, and one already collected gets a delete by id.
					if (!textJoke.isCollect) {
						NetWorkManager.setCollection(textJoke, new SimpleRequestCallback<String>() {
							@Override
							public void onSuccess(h<String> responseInfo) {
								super.onSuccess(responseInfo);
								StatusUtils info = JsonUtils.getObject(responseInfo.a, StatusUtils.class);
								// Status 1 means success. The count shown is love plus one, so a
								// joke with 41 loves reports 42, in a custom white-text toast
								// shown for 1000 ms.
								if (info != null && info.status == 1) {
									textJoke.isCollect = true;
									Context context = getContext();
									String text = context.getString(R.string.message_collect_sucess, (textJoke.love + 1));
									TextView view = new TextView(context);
									view.setText(text);
									// Padding is 5 dp top and bottom and 10 dp left and right,
									// converted to pixels for the device.
									int padding = UnitUtils.dip2px(context, 5.0F);
									view.setPadding(padding * 2, padding, padding * 2, padding);
									view.setBackgroundResource(R.drawable.popup_layout_bg_sel);
									view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
									view.setTextColor(Color.WHITE);
									ToastHelper.makeText(context, text, 1000).setAnimation(R.style.toast_anim)
											.setView(view).show();
								} else if (info != null && info.status == 17) {
									textJoke.isCollect = true;
									ToastUtils.toast(R.string.message_collect_already);
								} else {
									textJoke.isCollect = false;
									ToastUtils.toast(R.string.message_collect_error);
								}
								// The task is told the resulting flag after every add outcome,
								// including failure.
								if (task != null) {
									task.run(textJoke.isCollect, false);
								}
							}
						});
					} else {
						NetWorkManager.setCollectionDelete(textJoke.id, new SimpleRequestCallback<String>() {
							@Override
							public void onSuccess(h<String> responseInfo) {
								super.onSuccess(responseInfo);
								StatusUtils info = JsonUtils.getObject(responseInfo.a, StatusUtils.class);
								// Unlike the add path, only a status 1 reply clears the flag and
								// notifies the task. On any other result, the flag and the task
								// are left untouched.
								if (info != null && info.status == 1) {
									textJoke.isCollect = false;
									if (task != null) {
										task.run(textJoke.isCollect, false);
									}
									ToastUtils.toast(R.string.message_collect_cancle_sucess);
								} else {
									ToastUtils.toast(R.string.message_collect_cancle_error);
								}
							}
						});
					}
				}
			} else {
				showLoginDialog();
			}
			break;
		case R.id.report:
			ShareManager.reportRequest(ShareUtils.getTextJoke());
			break;
		}
		// Runs after every click, including collect, so the dialog closes before any request
		// completes.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_popup);
		ViewHelper.init(this);
		TextJoke textJoke = ShareUtils.getTextJoke();
		// The collect button's selected state and label reflect the joke's flag at creation time.
		// A null joke shows the uncollected state.
		collect.setSelected(textJoke != null && textJoke.isCollect);
		collect.setText((textJoke != null && textJoke.isCollect) ? R.string.collected_collected : R.string.action_collect);
		shareList.setAdapter(new ShareAdapter(getContext(), this, task));
		Window window = getWindow();
		if (null != window) {
			// Colour 0 is fully transparent, so only the layout's own background shows.
			window.setBackgroundDrawable(new ColorDrawable(0));
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			// Width is App.sWidth truncated to int, and the gravity above pins the sheet to the
			// bottom edge.
			lp.width = (int) App.sWidth;
			window.setAttributes(lp);
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
