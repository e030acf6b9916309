package com.lordenor.jyapp.share.listener;

/**
 * Result of a share (or sign-in) on a platform.
 */
public interface AuthListener {

	/** The platform's answer. */
	void onComplete(Object result);

	/**
	 * @param isCancel
	 *            true when the user cancelled, false on an error
	 * @param e
	 *            the error, null on cancel
	 */
	void onFail(boolean isCancel, Exception e);
}
