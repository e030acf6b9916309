/*
 * Stand-in for the Alimama/Munion exchange ad SDK: the process-wide SDK context. The stand-in's ad views
 * need no context of their own, so init keeps none.
 */
package com.taobao.newxp.common;

import android.content.Context;

public class AlimmContext {
	private static final AlimmContext INSTANCE = new AlimmContext();

	public static AlimmContext getAliContext() {
		return INSTANCE;
	}

	public void init(Context context) {
	}
}
