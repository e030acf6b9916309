package com.lordenor.jyapp.util;

/**
 * Runs an action and swallows what it throws; used around Dialog.show()/dismiss() (which throw
 * when the window is gone) and Cursor.close().
 */
public class SafeRunner {

	public static void run(Runnable runnable) {
		try {
			runnable.run();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
