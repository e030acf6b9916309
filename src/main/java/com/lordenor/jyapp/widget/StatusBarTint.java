package com.lordenor.jyapp.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar tint: while the window's status bar is translucent, a view of the status bar's height
 * at the top of the decor view carries the tint. Otherwise it shows nothing.
 */
public class StatusBarTint {

	private final Activity activity;
	private boolean enabled;
	private View tintView;

	public StatusBarTint(Activity activity) {
		this.activity = activity;
	}

	/** Turns the tint on or off. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (tintView != null) {
			tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/** Tints the status bar with a colour or drawable resource. */
	public void setTintResource(int resId) {
		// Nothing happens unless the tint is enabled and the status bar is translucent. resId is
		// not kept, so a later setEnabled(true) shows no tint until this is called again.
		if (!enabled || !translucent()) {
			return;
		}
		// Created on the first call only and added over the top edge of the decor view; later
		// calls only change its background.
		if (tintView == null) {
			tintView = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					statusBarHeight());
			params.gravity = Gravity.TOP;
			((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
		}
		try {
			tintView.setBackgroundResource(resId);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	private boolean translucent() {
		Window window = activity.getWindow();
		return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
	}

	private int statusBarHeight() {
		Resources res = activity.getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// 0 when the platform has no such dimension, which leaves the tint view zero pixels high.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
