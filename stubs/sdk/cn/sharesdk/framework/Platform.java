/*
 * Stand-in for the ShareSDK share/sign-in SDK: a platform signs in and shares with no network and no client app.
 * showUser fills the platform's account (an id and name derived from the platform name) and answers
 * onComplete(ACTION_USER_INFOR); share answers onComplete(ACTION_SHARE), or onCancel when the params carry
 * nothing to share. Answers are posted to the main looper, after the call returns.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** One account per platform name, shared by every instance of that platform, as the SDK's store is. */
	private static final HashMap<String, PlatformDb> DBS = new HashMap<>();

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		synchronized (DBS) {
			PlatformDb db = DBS.get(name);
			if (db == null) {
				db = new PlatformDb();
				DBS.put(name, db);
			}
			return db;
		}
	}

	public boolean isValid() {
		return getDb().getToken() != null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Single sign-on needs the platform's client app, which is absent here: sign-in works the same either way. */
	public void SSOSetting(boolean disabled) {
	}

	/** Shows the signed-in user (account null, signing in first) or the named account. */
	public void showUser(final String account) {
		post(new Runnable() {
			public void run() {
				HashMap<String, Object> res = new HashMap<>();
				if (account == null) {
					String id = Integer.toHexString(name.hashCode());
					getDb().signIn("token-" + id, id, name + " user");
					res.put("id", getDb().getUserId());
					res.put("name", getDb().getUserName());
				} else {
					// Echoes the account as both id and name; ShareSDK fetches that user's profile
					// from the platform instead.
					res.put("id", account);
					res.put("name", account);
				}
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		});
	}

	public void share(final ShareParams sp) {
		post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (sp == null || (TextUtils.isEmpty(sp.text) && TextUtils.isEmpty(sp.title) && TextUtils.isEmpty(sp.imagePath)
						&& TextUtils.isEmpty(sp.imageUrl) && TextUtils.isEmpty(sp.titleUrl))) {
					listener.onCancel(Platform.this, ACTION_SHARE);
				} else {
					listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static class ShareParams {
		String text, title, imagePath, titleUrl, imageUrl, site, siteUrl, comment;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}
	}
}
