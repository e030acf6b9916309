/*
 * Stand-in for the ShareSDK share/sign-in SDK: the signed-in account of one platform, kept in memory.
 */
package cn.sharesdk.framework;

public class PlatformDb {
	private String token, userId, userName;

	synchronized void signIn(String token, String userId, String userName) {
		this.token = token;
		this.userId = userId;
		this.userName = userName;
	}

	public synchronized String getToken() {
		return token;
	}

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized String getUserName() {
		return userName;
	}

	/** No picture is fetched: the icon is empty once signed in. */
	public synchronized String getUserIcon() {
		return token == null ? null : "";
	}

	/** No profile is fetched: the gender is not known ("" once signed in). */
	public synchronized String getUserGender() {
		return token == null ? null : "";
	}

	public synchronized void removeAccount() {
		token = userId = userName = null;
	}
}
