package com.lordenor.jyapp.util;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.ShareRecord;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.record.db.DbTable;

import java.util.Calendar;

import rx.functions.Action1;

/**
 * Helpers of the newer screens: the clipboard, the local statistics (the record tables "open" and
 * "event"), and the checks made before a share. The share checks count the user's earlier shares
 * ({@link ShareRecord}) against limits the server sets (Preference ints); a limit of 0 or less means
 * none.
 */
public class UserActionUtils {

	/**
	 * A long, so intervalMinutes * MINUTE is computed in long and cannot overflow int.
	 */
	private static final long MINUTE = 60 * 1000L;

	/** Copies the text to the clipboard. */
	public static void copyText(String text) {
		Context context = App.a();
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Empty text counts as a failure and leaves the clipboard unchanged.
		if (!TextUtils.isEmpty(text) && cm != null) {
			cm.setText(text);
			ResultToast.showSuccess(R.string.copy_suc);
		} else {
			ResultToast.showFailure(R.string.copy_error);
		}
	}

	/**
	 * Records that the page with this id was opened (table "open": id, time of this and of the
	 * previous opening).
	 */
	public static void recordOpen(String pageId) {
		ContentResolver cr = App.a().getContentResolver();
		try {
			long now = System.currentTimeMillis();
			// A last_ct of 0 marks the first recorded opening of the page.
			long last = 0;
			boolean known = false;
			Cursor c = cr.query(DbTable.OPEN_URI, new String[] { "ct" }, "id = ?", new String[] { pageId }, null);
			if (c != null) {
				if (c.moveToFirst()) {
					known = true;
					last = c.getLong(0);
				}
				c.close();
			}
			ContentValues values = new ContentValues();
			values.put("id", pageId);
			values.put("ct", now);
			// last_ct takes the ct read above, so the row holds this opening and the one before
			// it.
			values.put("last_ct", last);
			// Update when the id exists, so the table keeps one row per page id.
			if (known) {
				cr.update(DbTable.OPEN_URI, values, "id = ?", new String[] { pageId });
			} else {
				cr.insert(DbTable.OPEN_URI, values);
			}
		} catch (Exception e) {
			DebugLog.debug(e.getMessage());
		}
	}

	/**
	 * Records an event (table "event"): where it happened (from, e.g. 4 = web page), what (action,
	 * e.g. "click"), how many times, and on what item (id).
	 */
	public static void recordEvent(int from, String action, int count, String id) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("ct", System.currentTimeMillis());
		values.put("type", from);
		values.put("info", action);
		// The count is stored as text in the remark column.
		values.put("remark", String.valueOf(count));
		try {
			App.a().getContentResolver().insert(DbTable.EVENT_URI, values);
		} catch (Exception e) {
			DebugLog.debug(e.getMessage());
		}
	}

	/**
	 * Before a share to a chat (2 WeChat, 5 QQ): hands the signed-in user to onUser unless the user
	 * shared on that platform dayLimit times today already.
	 */
	public static void checkChatShare(int dayLimit, int platform, Action1<UserInfo> onUser) {
		// An article limit and interval of 0 switch both checks off, so only the day limit
		// applies.
		checkShare(dayLimit, 0, 0, null, platform, onUser);
	}

	/**
	 * Before a share of an article to a timeline (1 Moments, 4 Qzone): hands the signed-in user to
	 * onUser unless the user shared on that platform dayLimit times today, or this article
	 * articleLimit times, or less than intervalMinutes ago.
	 */
	public static void checkShare(int dayLimit, int articleLimit, int intervalMinutes, String articleId, int platform,
			Action1<UserInfo> onUser) {
		UserInfo user = App.g();
		// With no signed-in user, a login hint is shown and onUser is not called.
		if (user == null) {
			ResultToast.showFailure(R.string.hint_login);
			return;
		}
		long userId = user.userid;
		// Counts this user's shares on this platform from local midnight on.
		if (dayLimit > 0 && ShareRecord.count(userId, platform, null, startOfToday()) >= dayLimit) {
			ResultToast.showFailure(R.string.share_limit_day);
			return;
		}
		// With no article id the per-article check is skipped; a start time of 0 counts the
		// article's shares over all time.
		if (articleLimit > 0 && articleId != null && ShareRecord.count(userId, platform, articleId, 0) >= articleLimit) {
			ResultToast.showFailure(R.string.share_limit_article);
			return;
		}
		// Example: intervalMinutes 5 requires 300000 ms since the last share on this platform.
		if (intervalMinutes > 0
				&& System.currentTimeMillis() - ShareRecord.lastTime(userId, platform) < intervalMinutes * MINUTE) {
			ResultToast.showFailure(App.a(R.string.share_limit_interval, intervalMinutes));
			return;
		}
		// Reached only when every active limit passed. With a null onUser the call only checks and
		// shows toasts.
		if (onUser != null) {
			onUser.call(user);
		}
	}

	/**
	 * Midnight in the device's time zone, so the day limit resets at local midnight.
	 */
	private static long startOfToday() {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return today.getTimeInMillis();
	}
}
