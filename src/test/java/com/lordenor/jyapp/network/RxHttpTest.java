package com.lordenor.jyapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.HttpException;
import com.lordenor.jyapp.rxhttp.RxHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The error paths of the newer screens' RxHttp calls (their round trips: the screens' tests):
 * the code each failure carries and whether the server sent it.
 */
@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {

	/** What a call ended with: the error and its isApiError flag. */
	static class Outcome {
		/**
		 * Stays null when the call succeeds.
		 */
		HttpException error;
		boolean apiError;
		/**
		 * Both the success and the failure callback set this, so the await ends either way.
		 */
		boolean done;
	}

	private static Outcome call(String action, Object... params) {
		Outcome out = new Outcome();
		RxHttp.call(action, r -> out.done = true, (isApiError, e) -> {
			out.apiError = isApiError;
			out.error = e;
			out.done = true;
		}, params);
		TestSupport.await(() -> out.done);
		return out;
	}

	@Test
	public void failuresCarryTheirCodeAndWhetherTheServerSentIt() {
		Backend backend = TestSupport.startBackend();
		Outcome noUser = call("get_user_info");
		assertTrue(noUser.apiError);
		// No user is signed in here. The server's refusal arrives as an API error with its own
		// code.
		assertEquals(200002, noUser.error.code);

		// From here on, requests get an answer that is not JSON.
		Preference.setString(1, backend.url() + "share/501?x=");
		Outcome notJson = call("get_user_info");
		assertFalse(notJson.apiError);
		// An unparseable answer is not an API error and carries -1.
		assertEquals(-1, notJson.error.code);

		TestSupport.offline();
		Outcome offline = call("app_channel");
		assertFalse(offline.apiError);
		// Having no network also carries -1, the same as an unparseable answer.
		assertEquals(-1, offline.error.code);
	}
}
