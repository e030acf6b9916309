/*
 * Dialog that asks the user to rate the app. Cancel opens the market page through PackageUtil and
 * then falls through to the ok branch, so both buttons record the score flag in PreferenceManager
 * and dismiss the dialog.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.PackageUtil;

/**
 * 应用评分对话框
 */
@ViewClick(ids = { R.id.ok, R.id.cancel })
@Theme(layout = R.layout.dlg_score)
public class ScoreDialog extends MyDialog {
	private Activity activity;

	public ScoreDialog(Context con, View.OnClickListener ol) {
		super(con, ol);
		// activity stays null when the dialog is built from a context that is not an Activity, and
		// installFromMarket then receives that null.
		if (con instanceof Activity) {
			activity = (Activity) con;
		}
	}

	@Override
	public int layoutId() {
		return R.layout.dlg_score;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			PackageUtil.installFromMarket(activity);
			// 继续执行：同样记录已评分并关闭
		case R.id.ok:
			PreferenceManager.setScore();
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
	}
}
