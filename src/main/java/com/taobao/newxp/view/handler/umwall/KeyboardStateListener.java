/*
 * Records each keyboard state change reported by the root layout into the owner, where
 * onBackPressed reads it to decide how back behaves.
 */
package com.taobao.newxp.view.handler.umwall;

import android.util.Log;

import com.taobao.newxp.view.widget.KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener;

class KeyboardStateListener implements IOnKeyboardStateChangedListener {

	final TitleBarView owner;

	KeyboardStateListener(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public void onKeyboardStateChanged(int state) {
		Log.i(TitleBarView.TAG, "the keyboard state has changed " + state);
		owner.keyboardState = state;
	}

}
