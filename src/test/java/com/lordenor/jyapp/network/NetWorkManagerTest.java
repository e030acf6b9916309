package com.lordenor.jyapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.Comment;
import com.lordenor.jyapp.model.ExchangePrize;
import com.lordenor.jyapp.model.ReviewInfo;
import com.lordenor.jyapp.model.ReviewList;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.model.TodayTask;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.model.UserInfoJson;
import com.lordenor.jyapp.model.UserMessage;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.StatusUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.Backend;

/** Old-style calls as the joke screens make and parse them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.signInOld(1);
	}

	/** The body of a request, null when it failed. */
	static String body(Consumer<SimpleRequestCallback<String>> request) {
		final String[] body = new String[1];
		final boolean[] done = new boolean[1];
		request.accept(new SimpleRequestCallback<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				super.onSuccess(responseInfo);
				body[0] = responseInfo.a;
				done[0] = true;
			}

			@Override
			public void onFailure(b error, String msg) {
				super.onFailure(error, msg);
				done[0] = true;
			}
		});
		TestSupport.await(() -> done[0]);
		return body[0];
	}

	/** The data of an answer as JsonUtils.initResponseData gives it, or "status N" for an error status. */
	static String data(String body) {
		final String[] out = new String[1];
		JsonUtils.initResponseData(body, d -> out[0] = d, code -> out[0] = "status " + code);
		return out[0];
	}

	private static int status(String body) {
		return JsonUtils.getObject(body, StatusUtils.class).status;
	}

	private static TextJoke joke(int id) {
		return JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getJokeInfoById(id, cb)))).get(0);
	}

	@Test
	public void jokeListsArePagedByMaxidWithinTheirCategory() {
		for (int i = 0; i < 35; i++) {
			backend.addJoke(37, 2, "joke " + i);
		}
		ArrayList<TextJoke> first = JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getJokeData("lists", 37, -1, -1, cb, null))));
		assertEquals(30, first.size());
		assertTrue(first.get(0).maxid > first.get(29).maxid);
		ArrayList<TextJoke> older = JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getJokeDataDown("lists", 37,
				first.get(29).maxid, -1, -1, cb, null))));
		assertEquals(7, older.size()); // 35 added + 2 seeded text jokes
		for (TextJoke joke : older) {
			assertEquals(37, joke.catid);
		}
		assertEquals("status 3", data(body(cb -> NetWorkManager.getJokeDataUp("lists", 37, first.get(0).maxid, -1, -1, cb, null))));

		TextJoke picture = joke(503);
		assertEquals(38, picture.catid);
		assertTrue(NetWorkConfig.getImageThumb(picture.thumb).startsWith(backend.url() + "files/thumb_320_wap_"));
		assertEquals(3, JsonUtils.getJokeTags(data(body(cb -> NetWorkManager.getTagList(-1, null, cb)))).size());
		for (TextJoke joke : JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getTagDataList(1, -1, null, cb, null))))) {
			assertTrue(joke.id == 501 || joke.id == 503 || joke.id == 507);
		}
	}

	@Test
	public void commentsAreAddedOnceAndListedWithTheirTotal() {
		TextJoke joke = joke(501);
		Comment added = JsonUtils.getComments(data(body(cb -> NetWorkManager.addJokeInfoComment(joke, null, null, "So true", cb)))).get(0);
		assertEquals(2, added.credit);
		assertEquals("status 4", data(body(cb -> NetWorkManager.addJokeInfoComment(joke, null, null, "So true", cb))));
		assertEquals("status -2", data(body(cb -> NetWorkManager.getJokeInfoComment(joke, "0," + added.id, "", cb))));

		String list = body(cb -> NetWorkManager.getCommentList(501, -1, null, cb));
		assertEquals("2", JsonUtils.getResonseDataMap(list).get("total"));
		ArrayList<Comment> comments = JsonUtils.getComments(data(list));
		assertEquals("So true", comments.get(1).content);
		assertEquals("status 3", data(body(cb -> NetWorkManager.getCommentList(501, comments.get(1).maxid, "up", cb))));
		assertEquals(2, JsonUtils.getObject(body(cb -> NetWorkManager.getComment(joke, 1, false, cb)), ReviewInfo.class).data.size());
	}

	@Test
	public void praiseAndCollectCountOncePerUser() {
		TextJoke joke = joke(502);
		assertEquals(1, JsonUtils.getToastMoney(data(body(cb -> NetWorkManager.getDigg(joke, 1, cb)))).credit);
		assertEquals("status 2", data(body(cb -> NetWorkManager.getDigg(joke, 1, cb))));
		assertEquals(joke.ding + 1, joke(502).ding);

		assertEquals(1, status(body(cb -> NetWorkManager.setCollection(joke, cb))));
		assertEquals(17, status(body(cb -> NetWorkManager.setCollection(joke, cb))));
		assertEquals(1, JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getJokeData("my_favorite", -1, -1, -1, 1, null, cb, null)))).size());
		assertEquals(1, status(body(cb -> NetWorkManager.setCollectionDelete(502, cb))));
		assertNotNull(JsonUtils.getObject(body(cb -> NetWorkManager.getReport(502, "joke", cb)), UserInfoJson.class).message);
	}

	@Test
	public void pointsFollowTheDailyRulesAndPayForDrawsAndGifts() {
		assertEquals(5, JsonUtils.getObject(data(body(cb -> NetWorkManager.getUserIntegral("daylogin", cb))), UserInfo.class).credit);
		assertEquals("status 2", data(body(cb -> NetWorkManager.getUserIntegral("daylogin", cb))));
		for (TodayTask task : JsonUtils.getTodayTaskList(data(body(cb -> NetWorkManager.getUserIntegralList(cb, null))))) {
			assertEquals(task.rid == 1 ? 1 : 0, task.cyclenum);
		}
		assertEquals(105, profile(1).credit);

		int[] draw = new int[2];
		NetWorkManager.getStartLotteryAngle((angle, dhid) -> { draw[0] = angle; draw[1] = dhid; });
		TestSupport.await(() -> draw[0] != 0);
		assertTrue(draw[0] >= 1 && draw[0] <= 12);
		int won = draw[0] >= 8 && draw[0] <= 11 ? new int[] { 500, 200, 100, 10 }[draw[0] - 8] : 0;
		assertEquals(105 - 10 + won, profile(1).credit);

		TestSupport.signInOld(3); // no points
		NetWorkManager.getStartLotteryAngle((angle, dhid) -> { draw[0] = angle; draw[1] = dhid; });
		TestSupport.await(() -> draw[0] == -1);
		assertEquals("status 8", data(body(cb -> NetWorkManager.getExchange(1, cb))));
		TestSupport.signInOld(1);
		assertNotNull(data(body(cb -> NetWorkManager.getExchange(1, cb))));
		List<ExchangePrize> exchanges = JsonUtils.getExchangePrizes(data(body(cb -> NetWorkManager.getPrizeList(2, -1, null, cb))));
		assertEquals("Mug", exchanges.get(0).name);
		assertEquals(105 - 10 + won - 50, profile(1).credit);
	}

	private static UserInfo profile(int uid) {
		final UserInfo[] info = new UserInfo[1];
		NetWorkManager.getUserProfile(uid, new NetWorkManager.UserIntegralListener() {
			@Override
			public void getIntergreal(UserInfo userInfo) {
				info[0] = userInfo;
			}

			@Override
			public void onFail() {
				info[0] = new UserInfo();
			}
		});
		TestSupport.await(() -> info[0] != null);
		assertTrue(info[0].level >= 1);
		return info[0];
	}

	@Test
	public void submissionsPassReviewAfterEnoughVotesAndTellTheAuthor() throws IOException {
		File pic = File.createTempFile("pic", ".jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		assertEquals(1, status(body(cb -> NetWorkManager.getSubmission(false, "A picture joke", pic.getPath(), cb))));
		int id = backend.rows("jokes").get(backend.rows("jokes").size() - 1).get("id").getAsInt();
		for (int judge : new int[] { 2, 3 }) {
			TestSupport.signInOld(judge);
			ReviewList list = JsonUtils.getObject(body(cb -> NetWorkManager.getReviewList(cb)), ReviewList.class);
			assertTrue(list.data.stream().anyMatch(item -> item.id == id));
			assertNotNull(data(body(cb -> NetWorkManager.setReviewClick(1, id, 38, cb))));
		}
		TestSupport.signInOld(1);
		ArrayList<TextJoke> mine = JsonUtils.getJokeList(data(body(cb -> NetWorkManager.getJokeData("my_publish", -1, -1, 99, 1, null, cb, null))));
		assertEquals(id, mine.get(0).id);
		List<UserMessage> messages = JsonUtils.getUserMessages(data(body(cb -> NetWorkManager.getMessageList(-1, null, cb, null))));
		assertEquals("joke_msg", messages.get(0).type);
		assertEquals(id, messages.get(0).contentid);
		NetWorkManager.setMessageRead(messages.get(0).id);
		TestSupport.await(() -> backend.rows("messages").stream().anyMatch(m -> m.get("isnew").getAsInt() == 0));
		assertEquals(1, status(body(cb -> NetWorkManager.setMessageDelete(String.valueOf(messages.get(1).id), cb))));
		List<UserMessage> left = JsonUtils.getUserMessages(data(body(cb -> NetWorkManager.getMessageList(-1, null, cb, null))));
		assertEquals(1, left.size());
		assertEquals(0, left.get(0).isnew);
	}

	@Test
	public void socialLoginCreatesThenFindsTheUserWhoseInfoCanChange() throws IOException {
		TestSupport.signInOld(-1);
		UserInfoJson fresh = JsonUtils.getObject(body(cb -> NetWorkManager.getTencentLogin("qq-new", "Neo", "m", cb)), UserInfoJson.class);
		assertEquals(2, fresh.status);
		UserInfoJson again = JsonUtils.getObject(body(cb -> NetWorkManager.getTencentLogin("qq-new", "Neo", "m", cb)), UserInfoJson.class);
		assertEquals(1, again.status);
		assertEquals(fresh.data.userid, again.data.userid);

		TestSupport.signInOld(again.data.userid);
		assertEquals(11, status(body(cb -> NetWorkManager.setUserInfo("Ada", "", "", "", "", "1", cb))));
		assertEquals(12, status(body(cb -> NetWorkManager.setUserInfo("Neo2", "", "", "123", "", "1", cb))));
		assertEquals(1, status(body(cb -> NetWorkManager.setUserInfo("Neo2", "12345", "Street 1", "13900000000", "Neo", "1", cb))));
		File avatar = File.createTempFile("avatar", ".jpg");
		assertEquals(1, status(body(cb -> NetWorkManager.setUserCover(avatar.getPath(), cb))));
		UserInfo info = JsonUtils.getUserInfo(data(body(cb -> NetWorkManager.getUserInfo(cb))));
		assertEquals("Neo2", info.username);
		assertEquals("13900000000", info.mobile);
		assertTrue(info.avatar.startsWith(backend.url() + "files/"));
	}

	@Test
	public void aCommentSentFromTheJokeViewToastsItsOutcome() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		TextJoke joke = joke(501);
		boolean[] posted = new boolean[1];
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder("Good one"), joke, () -> posted[0] = true, null);
		TestSupport.await(() -> posted[0]);
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder(" "), joke, null, null);
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.comment_empty_info), ShadowToast.getTextOfLatestToast());
		Preference.setString(1, backend.url() + "share/501?x="); // answers with a web page
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder("Again"), joke, null, null);
		TestSupport.await(() -> activity.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failuresReachTheCallbackOrTheNoNetworkListener() {
		org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) com.lordenor.jyapp.App.getAppContext()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		boolean[] told = new boolean[1];
		assertNull(NetWorkManager.getJokeDataUp("lists", 37, 1, -1, -1, new SimpleRequestCallback<>(), () -> told[0] = true));
		TestSupport.await(() -> told[0]);
		assertNull(body(cb -> NetWorkManager.getUserInfo(cb)));
	}
}
