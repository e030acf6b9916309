package com.lordenor.jyapp.network;

import android.text.TextUtils;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.listener.MTask;
import com.lordenor.jyapp.listener.Task;
import com.lordenor.jyapp.model.Comment;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.network.HttpManager.NoNetworkListener;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.JsonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The joke screens' server calls: each is {base}api/&lt;name&gt; (GET to read, POST to change) with its
 * parameters plus uid (the signed-in user, when there is one) and deviceid. Answers are
 * {"status":..,"data":..}; lists are paged by maxid, 30 a page.
 */
public class NetWorkManager {

	/** Result of getUserProfile. */
	public interface UserIntegralListener {
		void getIntergreal(UserInfo info);

		void onFail();
	}

	/**
	 * Arguments come as key, value, key, value. A pair whose value is null is left out, and a
	 * trailing key with no value is ignored.
	 */
	private static Map<String, Object> params(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		int uid = App.getUserId();
		// 0 or less means nobody is signed in, and then no uid is sent at all.
		if (uid > 0) {
			map.put("uid", uid);
		}
		// deviceid is always sent, signed in or not.
		map.put("deviceid", PreferenceManager.getDeviceID());
		// i + 1 < length stops before a key with no value; e.g. 5 arguments give two pairs.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			// A null value is how an optional parameter is left out; e.g. listParams turns catid
			// -1 into null.
			if (pairs[i + 1] != null) {
				// Keys must be Strings; anything else throws ClassCastException here. A later pair
				// with the same key, such as "uid", replaces the earlier value and keeps its first
				// position in the map.
				map.put((String) pairs[i], pairs[i + 1]);
			}
		}
		return map;
	}

	private static c<String> get(String name, Map<String, Object> params, SimpleRequestCallback<String> cb,
			NoNetworkListener nn) {
		// nn may be null; then a missing network is reported to the callback instead.
		return HttpManager.get(NetWorkConfig.getApiUrl(name), params, orEmpty(cb), nn);
	}

	private static c<String> post(String name, Map<String, Object> params, SimpleRequestCallback<String> cb) {
		// POSTs never pass a no-network listener, so a missing network always goes to the
		// callback.
		return HttpManager.post(NetWorkConfig.getApiUrl(name), params, orEmpty(cb), null);
	}

	private static SimpleRequestCallback<String> orEmpty(SimpleRequestCallback<String> cb) {
		// A fresh SimpleRequestCallback stands in for null, so calls that ignore the answer can
		// pass null.
		return cb != null ? cb : new SimpleRequestCallback<String>();
	}

	/** A category (catid) or a named list (a), -1 when not given. */
	private static Map<String, Object> listParams(String a, int catid, int maxid, int status, int author, String action) {
		// catid and status are sent unless -1, author only when above 0, a and action unless null.
		// maxid is always sent.
		return params("a", a, "catid", -1 == catid ? null : catid, "maxid", maxid, "status", -1 == status ? null : status,
				"author", author > 0 ? author : null, "action", action);
	}

	/* ---------------- joke lists and detail ---------------- */

	public static c<String> getJokeData(String a, int catid, int maxid, int status, SimpleRequestCallback<String> cb,
			NoNetworkListener nn) {
		// author -1 and action null, so neither parameter is sent.
		return get("joke_list", listParams(a, catid, maxid, status, -1, null), cb, nn);
	}

	public static c<String> getJokeData(String a, int catid, int maxid, int status, int uid, String action,
			SimpleRequestCallback<String> cb, NoNetworkListener nn) {
		return get("joke_list", listParams(a, catid, maxid, status, uid, action), cb, nn);
	}

	/** Newer than maxid; the handle, or null when nn was told there is no network. */
	public static c<String> getJokeDataUp(String a, int catid, int maxid, int status, int uid,
			SimpleRequestCallback<String> cb, NoNetworkListener nn) {
		// The same list request as getJokeData with action "up"; returns the handle, or null when
		// nn was told.
		return get("joke_list", listParams(a, catid, maxid, status, uid, "up"), cb, nn);
	}

	public static c<String> getJokeDataDown(String a, int catid, int maxid, int status, int uid,
			SimpleRequestCallback<String> cb, NoNetworkListener nn) {
		// The same request with action "down".
		return get("joke_list", listParams(a, catid, maxid, status, uid, "down"), cb, nn);
	}

	public static void getJokeInfoById(int id, SimpleRequestCallback<String> cb) {
		get("joke_detail", params("id", id), cb, null);
	}

	public static void getTagList(int maxid, String action, SimpleRequestCallback<String> cb) {
		get("tag_list", params("maxid", maxid, "action", action), cb, null);
	}

	public static void getTagDataList(int tagid, int maxid, String action, SimpleRequestCallback<String> cb,
			NoNetworkListener nn) {
		get("tag_jokes", params("tagid", tagid, "maxid", maxid, "action", action), cb, nn);
	}

	/** The current praise counts of the given jokes. */
	public static void getJokedigg(List<TextJoke> jokes, SimpleRequestCallback<String> cb) {
		// Comma-joined ids: jokes 12, 15 and 20 give "12,15,20". An empty list sends an empty ids
		// value.
		StringBuilder ids = new StringBuilder();
		for (TextJoke joke : jokes) {
			ids.append(ids.length() == 0 ? "" : ",").append(joke.id);
		}
		get("joke_digg_counts", params("ids", ids), cb, null);
	}

	/* ---------------- comments ---------------- */

	public static void getCommentList(int jokeId, int maxid, String action, SimpleRequestCallback<String> cb) {
		get("comment_list", params("id", jokeId, "maxid", maxid, "action", action), cb, null);
	}

	/** A page (1-based) of the joke's comments; isEmpty is the caller's own flag. */
	public static void getComment(TextJoke joke, int page, boolean isEmpty, SimpleRequestCallback<String> cb) {
		get("comment_list", params("id", joke.id, "page", page), cb, null);
	}

	/** reply is "&lt;reply&gt;,&lt;id&gt;" of the comment answered, or null. */
	public static void addJokeInfoComment(TextJoke joke, Comment replyTo, String reply, String content,
			SimpleRequestCallback<String> cb) {
		getJokeInfoComment(joke, reply, content, cb);
	}

	public static void getJokeInfoComment(TextJoke joke, String reply, String content, SimpleRequestCallback<String> cb) {
		// A null reply leaves out the reply parameter, so a plain comment sends no reply field.
		post("comment_add", params("id", joke.id, "catid", joke.catid, "content", content, "reply", reply), cb);
	}

	/** Likes a comment. */
	public static void setComment(String cmtid, int commentId, SimpleRequestCallback<String> cb) {
		post("comment_like", params("cmtid", cmtid, "id", commentId), cb);
	}

	/* ---------------- praise, collect, report, share ---------------- */

	/** type 1 praise, 2 the opposite. */
	public static void getDigg(TextJoke joke, int type, SimpleRequestCallback<String> cb) {
		post("joke_digg", params("id", joke.id, "catid", joke.catid, "type", type), cb);
	}

	public static void setCollection(TextJoke joke, SimpleRequestCallback<String> cb) {
		post("collect_add", params("id", joke.id, "catid", joke.catid), cb);
	}

	public static void setCollectionDelete(int jokeId, SimpleRequestCallback<String> cb) {
		post("collect_del", params("id", jokeId), cb);
	}

	public static void getReport(int id, String type, SimpleRequestCallback<String> cb) {
		post("report", params("id", id, "type", type), cb);
	}

	/** The points for sharing a joke. */
	public static void setUserShareMoney(String jokeId, SimpleRequestCallback<String> cb) {
		post("share_reward", params("id", jokeId), cb);
	}

	public static void setShareComplate(int jokeId) {
		post("share_complete", params("id", jokeId), null);
	}

	/** A share of the app from the prize screens (jid 1, or 2 for a prize share). */
	public static void setSharetImes(int jid) {
		post("share_times", params("jid", jid), null);
	}

	/* ---------------- login and user ---------------- */

	/** extra is the gender or the avatar URL, as the caller has it. */
	public static void getSinaLogin(String token, String openid, String nickname, String extra,
			SimpleRequestCallback<String> cb) {
		// Any null argument leaves its parameter out of the request.
		post("login_sina", params("token", token, "openid", openid, "nickname", nickname, "extra", extra), cb);
	}

	public static void getTencentLogin(String openid, String nickname, String extra, SimpleRequestCallback<String> cb) {
		post("login_qq", params("openid", openid, "nickname", nickname, "extra", extra), cb);
	}

	public static void getUserInfo(SimpleRequestCallback<String> cb) {
		get("user_info", params(), cb, null);
	}

	public static void setUserInfo(String username, String qq, String address, String mobile, String name, String sex,
			SimpleRequestCallback<String> cb) {
		// Only the non-null fields are sent.
		post("user_info_save", params("username", username, "qq", qq, "address", address, "mobile", mobile, "name", name,
				"sex", sex), cb);
	}

	/** Uploads the avatar image at localImagePath. */
	public static void setUserCover(String localImagePath, SimpleRequestCallback<String> cb) {
		// The File value makes upload send the avatar as a file part. localImagePath must not be
		// null: new File(null) throws NullPointerException.
		HttpManager.upload(NetWorkConfig.getApiUrl("user_avatar"), params("avatar", new File(localImagePath)), orEmpty(cb));
	}

	/** Points, level and counts of user uid. */
	public static void getUserProfile(int uid, final UserIntegralListener listener) {
		get("user_profile", params("id", uid), new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				// told records whether the Task ran. If it did not, onFail is called below, so the
				// listener is told even when no data was handed over.
				final boolean[] told = new boolean[1];
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
					@Override
					public void run(String data) {
						UserInfo info = JsonUtils.getUserInfo(data);
						told[0] = true;
						if (info != null) {
							listener.getIntergreal(info);
						} else {
							listener.onFail();
						}
					}
				}, null);
				if (!told[0]) {
					listener.onFail();
				}
			}

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				listener.onFail();
			}
		}, null);
	}

	/* ---------------- points and tasks ---------------- */

	/** action "daylogin" (daily sign-in) or "reglogin" (first login). */
	public static void getUserIntegral(String action, SimpleRequestCallback<String> cb) {
		post("integral", params("action", action), cb);
	}

	public static void getUserIntegralList(SimpleRequestCallback<String> cb, NoNetworkListener nn) {
		get("task_list", params(), cb, nn);
	}

	/** The points for rating the app. */
	public static void getUserMarket(SimpleRequestCallback<String> cb) {
		post("market_reward", params(), cb);
	}

	/** Statistics: (1,0,0,0) reports the install once, (0,0,0,type) counts an event of the type. */
	public static void upload(final int activate, int x, int y, int type) {
		// activate is final because the callback reads it.
		post("stat", params("activate", activate, "x", x, "y", y, "type", type), new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				// Only the install report (activate 1) with status 1 marks activation. Event
				// counts never mark it, and a failed install report leaves it unmarked.
				if (1 == activate && 1 == JsonUtils.getRequestState(responseInfo.a)) {
					PreferenceManager.setActivation();
				}
			}
		});
	}

	/* ---------------- lottery, turntable, gifts ---------------- */

	/** The latest winners. */
	public static void getRecordInfo(SimpleRequestCallback<String> cb) {
		get("lottery_records", params(), cb, null);
	}

	/** Draws once; task gets (slot 1..12, record id), or (-1, -1) when refused or failed. */
	public static void getStartLotteryAngle(final MTask<Integer, Integer> task) {
		post("lottery_start", params(), new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				// Stays (-1, -1) when the Task does not run or the data gives no map.
				final int[] result = { -1, -1 };
				JsonUtils.initResponseData(responseInfo.a, new Task<String>() {
					@Override
					public void run(String data) {
						Map<String, String> map = JsonUtils.getResonseDataMap(data);
						if (map != null) {
							result[0] = JsonUtils.getRequestNumber(map.get("angle"));
							result[1] = JsonUtils.getRequestNumber(map.get("dhid"));
						}
					}
				}, null);
				// Slots start at 1 and record ids at 0. Anything lower, e.g. angle 0, turns both
				// values into -1, so task never gets half a result.
				if (result[0] < 1 || result[1] < 0) {
					result[0] = result[1] = -1;
				}
				task.run(result[0], result[1]);
			}

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				// A failed request reports the same pair as a refusal, so task runs whether the
				// request succeeds or fails.
				task.run(-1, -1);
			}
		});
	}

	/** Whether today's free turn is left (isdo) and whether the user shared today (share). */
	public static void checkLottery(SimpleRequestCallback<String> cb) {
		get("lottery_check", params(), cb, null);
	}

	/** Uses today's free turn. */
	public static void setUseTimes() {
		post("lottery_use", params(), null);
	}

	/** Credits the gold won on the free turn. */
	public static void addUserCold(int gold) {
		post("add_gold", params("gold", gold), null);
	}

	/** Claims a phone-credit prize of price for mobile. */
	public static void setLotteryNumber(String mobile, int price, SimpleRequestCallback<String> cb) {
		post("lottery_claim", params("mobile", mobile, "price", price), cb);
	}

	/** type 1 the user's lottery wins, 2 the user's exchanges. */
	public static void getPrizeList(int type, int maxid, String action, SimpleRequestCallback<String> cb) {
		get("prize_list", params("type", type, "maxid", maxid, "action", action), cb, null);
	}

	public static void getExchangeList(SimpleRequestCallback<String> cb) {
		get("gift_list", params(), cb, null);
	}

	public static void getExchange(int giftId, SimpleRequestCallback<String> cb) {
		post("gift_exchange", params("id", giftId), cb);
	}

	public static void getBaiDuLuckyDraw(String imei, SimpleRequestCallback<String> cb) {
		post("baidu_draw", params("imei", imei), cb);
	}

	/* ---------------- messages and feedback ---------------- */

	public static void getMessageList(int maxid, String action, SimpleRequestCallback<String> cb, NoNetworkListener nn) {
		get("message_list", params("maxid", maxid, "action", action), cb, nn);
	}

	public static void setMessageRead(int messageId) {
		post("message_read", params("id", messageId), null);
	}

	/** Deletes the user's messages with these ids (comma-separated); answers {"status":1}. */
	public static void setMessageDelete(String ids, SimpleRequestCallback<String> cb) {
		post("message_del", params("ids", ids), cb);
	}

	/** All feedback, as a bare JSON array; both arguments are unused by the callers (null). */
	public static void getOpinionList(String a, String b, SimpleRequestCallback<String> cb) {
		get("feedback_list", params(), cb, null);
	}

	public static void getOpinion(String text, SimpleRequestCallback<String> cb) {
		post("feedback_add", params("content", text), cb);
	}

	/* ---------------- submissions and review ---------------- */

	/** A text joke, or a picture joke with the image at picPath. */
	public static void getSubmission(boolean isText, String content, String picPath, SimpleRequestCallback<String> cb) {
		Map<String, Object> params = params("type", isText ? "text" : "picture", "content", content);
		// Only picture jokes carry pic, and only when a path is given; for a text joke picPath is
		// not used.
		if (!isText && !TextUtils.isEmpty(picPath)) {
			params.put("pic", new File(picPath));
		}
		HttpManager.upload(NetWorkConfig.getApiUrl("submit"), params, orEmpty(cb));
	}

	public static void getSubmissionAudio(String soundPath, String picPath, long soundSeconds, String content,
			SimpleRequestCallback<String> cb) {
		// soundPath must not be null, because new File throws on null. length goes as the given
		// seconds value.
		Map<String, Object> params = params("length", soundSeconds, "content", content, "sound", new File(soundPath));
		// pic is added only when its file exists, so a stale path is left out.
		if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
			params.put("pic", new File(picPath));
		}
		HttpManager.upload(NetWorkConfig.getApiUrl("submit_voice"), params, orEmpty(cb));
	}

	/** Submissions waiting for the user's vote. */
	public static void getReviewList(SimpleRequestCallback<String> cb) {
		get("review_list", params(), cb, null);
	}

	/** mode 1 funny, 2 not funny, 4 skip. */
	public static void setReviewClick(int mode, int articleId, int catid, SimpleRequestCallback<String> cb) {
		post("review_vote", params("mode", mode, "id", articleId, "catid", catid), cb);
	}

	/** The next submission for userId to judge. */
	public static void getJudgesNet(int userId, SimpleRequestCallback<String> cb) {
		get("judge_next", params("uid", userId > 0 ? userId : null), cb, null);
	}

	/** state 1 funny, 2 not funny, 3 not allowed, 4 skip. */
	public static void getJudgesUserNet(int articleId, int catid, int state, int userId, SimpleRequestCallback<String> cb) {
		// This "uid" pair replaces the signed-in uid. When userId is 0 or less the pair is
		// dropped, and the signed-in uid, if any, is sent instead.
		post("judge_vote", params("id", articleId, "catid", catid, "state", state, "uid", userId > 0 ? userId : null), cb);
	}

	/* ---------------- ads, app list, push ---------------- */

	public static void getJokeAd(SimpleRequestCallback<String> cb) {
		get("ad_list", params(), cb, null);
	}

	/** The ad switches (AdConfig JSON). */
	public static void getAdConfig(SimpleRequestCallback<String> cb) {
		get("ad_config", params(), cb, null);
	}

	public static void startDownAd(int adId) {
		post("ad_click", params("id", adId), null);
	}

	public static void newAliasToPush(String deviceId) {
		post("push_alias", params("alias", deviceId), null);
	}
}
