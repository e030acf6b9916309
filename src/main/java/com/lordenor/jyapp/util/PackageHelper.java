package com.lordenor.jyapp.util;

/**
 * The newer screens' name for parts of {@link PackageUtil}.
 */
public class PackageHelper {

	/** The app's version name. */
	public static String getVersionName() {
		return PackageUtil.getAppVersoin();
	}

	/** Closes the screens and starts the app from its launcher (a screen opened from a push is closing). */
	public static void startApp() {
		// Clears the current task first, as PackageUtil.startApp does.
		PackageUtil.startApp();
	}
}
