/*
 * Dialog with share and ok buttons whose body text can be replaced by a string resource given at
 * construction. Every click first goes to the base class handler. Share then sets the static
 * IS_SHARE flag and calls ShareManager.toWXEntry with the share title and content strings, and
 * each click ends by dismissing the dialog.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.util.ShareManager;

/**
 * 积分够了对话框
 */
@ViewClick(ids = { R.id.share, R.id.ok })
public class AlreadyThuntableDialog extends MyDialog {

	/**
	 * 是否点击分享按钮
	 */
	public static boolean IS_SHARE = false;

	/**
	 * 标题说明
	 */
	private int titleRes;

	public AlreadyThuntableDialog(Context con, int title, View.OnClickListener ol) {
		super(con, ol);
		titleRes = title;
	}

	@Override
	public int layoutId() {
		return R.layout.dlg_already_thuntable;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share:
			Context context = getContext();
			TextView tip = new TextView(context);
			tip.setTextColor(0xff888888);
			tip.setText(R.string.share_tip);
			// IS_SHARE is static, so after one share click it stays true for the rest of the
			// process and other code can read it without a reference to this dialog.
			IS_SHARE = true;
			ShareManager.toWXEntry(context,
					context.getString(R.string.share_title),
					context.getString(R.string.share_content), 2, false);
			break;
		case R.id.ok:
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (-1 != titleRes) {
			((TextView) findViewById(R.id.content)).setText(titleRes);
		}
	}
}
