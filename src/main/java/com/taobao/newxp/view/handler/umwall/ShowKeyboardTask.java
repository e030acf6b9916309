/*
 * Asks the input method to show the keyboard for the search field; switchSearchMode posts it with
 * a delay.
 */
package com.taobao.newxp.view.handler.umwall;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final TitleBarView owner;

	ShowKeyboardTask(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public void run() {
		owner.inputMethodManager.showSoftInput(owner.searchEdit,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
