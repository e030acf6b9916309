package com.lordenor.jyapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.ChannelItem;
import com.lordenor.jyapp.model.HighPriceTask;
import com.lordenor.jyapp.model.IncomeInfo;
import com.lordenor.jyapp.model.RedPacket;
import com.lordenor.jyapp.model.ShareConfig;
import com.lordenor.jyapp.model.WithDrawInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.HttpException;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.aa;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import backend.Backend;

/** The newer screens' RxHttp actions as they call and read them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {

	private Backend backend;

	/** What a call ended with: the value, or the error and its isApiError flag. */
	static class Outcome<T> {
		T value;
		HttpException error;
		boolean apiError;
		boolean done;

		void ok(T v) {
			value = v;
			done = true;
		}

		void fail(boolean isApiError, HttpException e) {
			apiError = isApiError;
			error = e;
			done = true;
		}

		Outcome<T> await() {
			TestSupport.await(() -> done);
			return this;
		}
	}

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	private static Outcome<String> call(String action, Object... params) {
		Outcome<String> out = new Outcome<>();
		RxHttp.call(action, r -> out.ok(r.itemValue), out::fail, params);
		return out.await();
	}

	private static Outcome<Map<String, String>> params(String action, Object... params) {
		Outcome<Map<String, String>> out = new Outcome<>();
		RxHttp.callParams(action, out::ok, out::fail, params);
		return out.await();
	}

	private static <T> Outcome<ArrayList<T>> items(String action, Class<T> cls, Object... params) {
		Outcome<ArrayList<T>> out = new Outcome<>();
		RxHttp.callItems(action, cls, (list, more) -> out.ok(list), out::fail, params);
		return out.await();
	}

	@Test
	public void registrationNeedsTheSmsCodeSignsInAndPaysTheInviter() {
		Outcome<String> taken = call("get_check_sms", "13800000001", "register");
		assertTrue(taken.apiError);
		assertEquals(201004, taken.error.code);
		assertNull(call("get_check_sms", "13900000009", "register").error);
		String code = backend.smsCode("13900000009");
		assertEquals(201002, params("user_register", "13900000009", "x" + code, "secret9", "1").error.code);

		Map<String, String> answer = params("user_register", new Object[] { "13900000009", code, "secret9", "1" }).value;
		Preference.setString(15, answer.get("items"));
		App.h();
		assertEquals("13900000009", App.g().mobile);
		assertEquals(backend.url(), aa.a(answer.get("param")).get("server_url"));
		assertTrue(App.a().getFileStreamPath(RxHttp.TOKEN_FILE).exists());

		TestSupport.signInNew("13800000001", "secret1");
		ArrayList<IncomeInfo> incomes = items("user_income_list", IncomeInfo.class, "invite", 1).value;
		assertEquals("13900000009", incomes.get(0).username);
		assertEquals("1.5", incomes.get(0).money);

		assertNull(call("get_check_sms", "13900000009", "changepass").error);
		assertNotNull(params("reset_password", "13900000009", backend.smsCode("13900000009"), "secret10").value);
		assertEquals(201007, params("user_login", "13900000009", "secret9").error.code);
		assertNotNull(params("user_login", "13900000009", "secret10").value.get("items"));
	}

	@Test
	public void withdrawalsCheckPayeeAndBalanceAndAreListed() {
		TestSupport.signInNew("13800000001", "secret1"); // balance 20
		assertEquals(201017, call("user_cash", 10.0f, "Tom", "tom@mail.example").error.code);
		assertEquals(201003, call("phone_cash", 10.0f, "1380000").error.code);
		assertEquals(201022, call("phone_cash", 30.0f, "13800000001").error.code);
		assertNull(call("phone_cash", 10.0f, "13800000001").error);
		assertEquals(10.0f, aa.a(call("get_user_info").value, com.lordenor.jyapp.model.UserInfo.class).money, 0.001);

		ArrayList<WithDrawInfo> cash = items("cash_list", WithDrawInfo.class, 1).value;
		assertEquals(1, cash.size());
		assertEquals("10.0", cash.get(0).money);
		assertEquals(200001, items("cash_list", WithDrawInfo.class, 2).error.code);
	}

	@Test
	public void redPacketOpensOnceADayAndTasksPayOncePerPlatform() {
		TestSupport.signInNew("13800000002", "secret2");
		Outcome<RedPacket> packet = new Outcome<>();
		RxHttp.callItem("job_packet", RedPacket.class, packet::ok, packet::fail);
		assertTrue(packet.await().value.money > 0);
		Outcome<RedPacket> again = new Outcome<>();
		RxHttp.callItem("job_packet", RedPacket.class, again::ok, again::fail);
		assertEquals(201030, again.await().error.code);
		assertFalse(again.error.message.isEmpty());

		assertEquals("20", params("back_task", "21", 1).value.get("score"));
		assertEquals("0", params("back_task", "21", 1).value.get("score"));
		Map<String, String> tasks = params("gaojia_list").value;
		assertNotNull(tasks.get("notice"));
		HighPriceTask task = aa.b(tasks.get("items"), HighPriceTask.class).get(0);
		assertEquals(1, task.share_list.get(0).getStatus());
		assertEquals(0, task.share_list.get(1).getStatus());
	}

	@Test
	public void feedbackUploadsItsPictureAndListsComeBack() throws Exception {
		TestSupport.signInNew("13800000003", "secret3");
		File picture = File.createTempFile("feedback", ".jpg");
		Outcome<String> sent = new Outcome<>();
		RxHttp.upload("feed_back", r -> sent.ok(r.itemValue), sent::fail, new File[] { picture }, "picture", "");
		assertNull(sent.await().error);
		assertTrue(backend.rows("feedback").get(1).get("connect").getAsString().startsWith("files/"));
		assertEquals(4, items("app_channel", ChannelItem.class).value.size());
		String wx = new JSONObject(call("share_config_test").value).getString("wx_share");
		assertEquals("wx-key-1", aa.b(wx, ShareConfig.class).get(0).share_key);
	}

	@Test
	public void failuresCarryTheirCodeAndWhetherTheServerSentIt() {
		Outcome<String> noUser = call("get_user_info");
		assertTrue(noUser.apiError);
		assertEquals(200002, noUser.error.code);

		Preference.setString(1, backend.url() + "share/501?x=");
		Outcome<String> notJson = call("get_user_info");
		assertFalse(notJson.apiError);
		assertEquals(-1, notJson.error.code);

		shadowOf((ConnectivityManager) App.a().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Outcome<String> offline = call("app_channel");
		assertFalse(offline.apiError);
		assertEquals(-1, offline.error.code);
	}
}
