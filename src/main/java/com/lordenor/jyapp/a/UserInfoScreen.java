package com.lordenor.jyapp.a;

/**
 * A screen that shows the signed-in user and reloads it on request.
 */
public interface UserInfoScreen {

	/**
	 * Reloads the shown user; where from is up to the implementation.
	 */
	void refreshUserInfo();
}
