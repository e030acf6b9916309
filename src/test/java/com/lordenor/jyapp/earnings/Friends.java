package com.lordenor.jyapp.earnings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** What other people (other phones) do on the server meanwhile, over plain HTTP. */
final class Friends {

	private Friends() {
	}

	/**
	 * kv alternates key and value; a trailing key without a value is dropped. Only values are
	 * URL-encoded: ("mobile", "1 3") gives "mobile=1+3".
	 */
	static JsonObject post(Backend backend, String action, String... kv) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < kv.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
			}
			// setDoOutput makes the request a POST to backend url + "rx/" + action.
			HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "rx/" + action).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// The reply must be a JSON object; an error status makes getInputStream throw.
			return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			// Failures become AssertionError so callers need no throws clause and the test fails
			// at once.
			throw new AssertionError(e);
		}
	}

	/** A friend signs up with the inviter's code (the user id shown on the invite page). */
	static void registerInvitedBy(Backend backend, String code, String mobile) {
		// An SMS code has to be requested before registering; backend.smsCode returns the one it
		// issued for that number.
		post(backend, "get_check_sms", "mobile", mobile, "type", "register");
		post(backend, "user_register", "mobile", mobile, "code", backend.smsCode(mobile), "password", "secret9", "recommend", code);
	}

	/** Seed user 1 opens today's red packet on another phone. */
	static void drawPacket(Backend backend, int seedUser) {
		// Seed mobiles are "1380000000" + n, so seedUser must be 1 to 9: 1 gives "13800000001"
		// with password "secret1".
		String token = post(backend, "user_login", "mobile", "1380000000" + seedUser, "password", "secret" + seedUser)
				.get("token").getAsString();
		post(backend, "job_packet", "token", token);
	}
}
