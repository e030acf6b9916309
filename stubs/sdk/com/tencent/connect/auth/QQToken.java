/*
 * Stand-in for the Tencent QQ connect SDK: the session of one app id, shared by every Tencent, QQAuth and
 * UserInfo object of that app id, kept in memory. Signing in gives an open id derived from the app id.
 */
package com.tencent.connect.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class QQToken {
	private static final HashMap<String, QQToken> TOKENS = new HashMap<>();

	private final String appId;
	private String openId;
	private String accessToken;

	private QQToken(String appId) {
		this.appId = appId;
	}

	/** The session of this app id. */
	public static synchronized QQToken of(String appId) {
		String key = appId == null ? "" : appId;
		QQToken token = TOKENS.get(key);
		if (token == null) {
			token = new QQToken(key);
			TOKENS.put(key, token);
		}
		return token;
	}

	public synchronized String getOpenId() {
		return openId;
	}

	public synchronized String getAccessToken() {
		return accessToken;
	}

	public synchronized boolean isSessionValid() {
		return openId != null && accessToken != null;
	}

	/** Signs in: a 32-digit open id derived from the app id, as QQ gives one open id per user and app. */
	public synchronized void signIn() {
		StringBuilder id = new StringBuilder();
		try {
			// The same app id always gives the same open id, so every sign-in here is the same
			// user.
			for (byte b : MessageDigest.getInstance("MD5").digest(("QQ:" + appId).getBytes(StandardCharsets.UTF_8))) {
				id.append(String.format("%02X", b));
			}
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		openId = id.toString();
		accessToken = "token-" + openId.substring(0, 8);
	}

	public synchronized void signOut() {
		openId = null;
		accessToken = null;
	}
}
