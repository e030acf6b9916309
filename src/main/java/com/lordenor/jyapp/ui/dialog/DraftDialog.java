/*
 * Draft prompt shown when leaving an unfinished post, offering save, discard and cancel. It only
 * names its layout, both through @Theme and layoutId, and binds views in onCreate; clicks on the
 * three ids are left to MyDialog's onClick.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Theme;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;

/**
 * 直接退出发表草稿
 * 
 */
@Theme(layout = R.layout.dialog_draft)
@ViewClick(ids = { R.id.tv_save_draft, R.id.tv_not_save, R.id.tv_draft_cancel })
public class DraftDialog extends MyDialog {

	public DraftDialog(Context context, View.OnClickListener listener) {
		super(context, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelper.init(this);
	}

	@Override
	public int layoutId() {
		return R.layout.dialog_draft;
	}

}
