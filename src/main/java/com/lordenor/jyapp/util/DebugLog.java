package com.lordenor.jyapp.util;

/**
 * The newer screens' debug log; hands on to {@link Logger}, and takes null (callers pass
 * e.getMessage()).
 */
public class DebugLog {

	public static void debug(String msg) {
		// Logger.d receives msg as given, null included.
		Logger.getLogger().d(msg);
	}
}
