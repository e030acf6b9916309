/*
 * Starts a search when the keyboard submits the search field, or warns the user when the trimmed
 * text is empty.
 */
package com.taobao.newxp.view.handler.umwall;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class EditorActionListener implements TextView.OnEditorActionListener {
	final TitleBarView owner;

	EditorActionListener(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// IME_NULL covers Enter from a hardware keyboard, alongside the search and go actions.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_NULL) {
			String key = owner.searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(key)) {
				owner.search(key);
			} else {
				Toast.makeText(owner.activity, "请正确输入搜索内容哦，亲～",
						Toast.LENGTH_SHORT).show();
			}
			// Returning true consumes these actions even when the text was empty.
			handled = true;
		}
		return handled;
	}
}
