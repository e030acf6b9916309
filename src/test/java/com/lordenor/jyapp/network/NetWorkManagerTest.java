package com.lordenor.jyapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Old-style calls as the joke screens make and parse them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		// User 1 is signed in before every test here.
		TestSupport.signInOld(1);
	}

	/** The data of an answer as JsonUtils.initResponseData gives it, or "status N" for an error status. */
	static String data(String body) {
		// A one-element array lets the lambdas store the result. It stays null if neither callback
		// runs.
		final String[] out = new String[1];
		// An error status is turned into "status N", so a caller can tell it apart from real data.
		JsonUtils.initResponseData(body, d -> out[0] = d, code -> out[0] = "status " + code);
		return out[0];
	}

	private static TextJoke joke(int id) {
		return JsonUtils.getJokeList(data(TestSupport.body(cb -> NetWorkManager.getJokeInfoById(id, cb)))).get(0);
	}

	@Test
	public void aCommentSentFromTheJokeViewToastsItsOutcome() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		TextJoke joke = joke(501);
		boolean[] posted = new boolean[1];
		// A non-blank comment is confirmed through the posted callback.
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder("Good one"), joke, () -> posted[0] = true, null);
		TestSupport.await(() -> posted[0]);
		// A comment holding only a space counts as empty and must show comment_empty_info.
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder(" "), joke, null, null);
		TestSupport.await(() -> TestSupport.toast() != null);
		assertEquals(activity.getString(R.string.comment_empty_info), TestSupport.toast());
		// Requests now get an answer that is not JSON. That answer must end in the request_fail
		// toast.
		Preference.setString(1, backend.url() + "share/501?x="); // answers with a web page
		JokeHttpService.requestComment(null, activity, new SpannableStringBuilder("Again"), joke, null, null);
		TestSupport.await(() -> activity.getString(R.string.request_fail).equals(TestSupport.toast()));
	}

	@Test
	public void failuresReachTheCallbackOrTheNoNetworkListener() {
		TestSupport.offline();
		boolean[] told = new boolean[1];
		// Offline, getJokeDataUp returns null and the failure goes to the no-network listener.
		assertNull(NetWorkManager.getJokeDataUp("lists", 37, 1, -1, -1, new SimpleRequestCallback<>(), () -> told[0] = true));
		TestSupport.await(() -> told[0]);
		// Offline, this call leaves the body null.
		assertNull(TestSupport.body(cb -> NetWorkManager.getUserInfo(cb)));
	}
}
