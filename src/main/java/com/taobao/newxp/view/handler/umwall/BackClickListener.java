/*
 * Routes a click on the title bar's back button to the owning view's back handling.
 */
package com.taobao.newxp.view.handler.umwall;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TitleBarView owner;

	BackClickListener(TitleBarView ownerCaller) {
		this.owner = ownerCaller;
	}

	public void onClick(View v) {
		owner.onBackPressed();
	}
}
