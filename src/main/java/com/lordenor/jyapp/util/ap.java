package com.lordenor.jyapp.util;

/**
 * The newer screens' debug log; hands on to {@link Logger}, and takes null (callers pass
 * e.getMessage()).
 */
public class ap {

	public static void d(String msg) {
		Logger.getLogger().d(msg);
	}
}
