/*
 * Empties the search field, then hands control to the owner's back handling.
 */
package com.taobao.newxp.view.handler.umwall;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final TitleBarView owner;

	ClearClickListener(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public void onClick(View v) {
		owner.searchEdit.setText("");
		owner.onBackPressed();
	}
}
