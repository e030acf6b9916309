/*
 * Stand-in for the Alimama/Munion exchange ad SDK: the process-wide SDK context (the application context).
 */
package com.taobao.newxp.common;

import android.content.Context;

public class AlimmContext {
	private static final AlimmContext INSTANCE = new AlimmContext();

	private Context appContext;

	public static AlimmContext getAliContext() {
		return INSTANCE;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}
}
