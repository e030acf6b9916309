package com.lordenor.jyapp.rxhttp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.network.NetWorkConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * The newer screens' server calls: POST {base}rx/&lt;action&gt; with the positional arguments sent
 * under the names of {@link #PARAMS}, plus the sign-in token (kept in the file zsalary_token.dat,
 * written from the "token" of an answer). The answer is {"code":0,"items":..,...}; a code other than
 * 0 fails with that code. Callbacks run on the main thread; a call given a tag (Activity or
 * Fragment) calls back only while that tag is alive.
 */
public class RxHttp {

	public static final String TOKEN_FILE = "zsalary_token.dat";

	/** The parameter names of each action, in the order the callers pass the values. */
	private static final Map<String, String[]> PARAMS = new HashMap<>();

	static {
		PARAMS.put("user_login", new String[] { "mobile", "password" });
		PARAMS.put("user_register", new String[] { "mobile", "code", "password", "recommend" });
		PARAMS.put("reset_password", new String[] { "mobile", "code", "password" });
		PARAMS.put("get_check_sms", new String[] { "mobile", "type" });
		PARAMS.put("notify_list", new String[] { "type", "page" });
		PARAMS.put("cash_list", new String[] { "page" });
		PARAMS.put("user_income_list", new String[] { "type", "page" });
		PARAMS.put("phone_cash", new String[] { "money", "mobile" });
		PARAMS.put("user_cash", new String[] { "money", "name", "account" });
		PARAMS.put("back_task", new String[] { "task_id", "share_mode" });
		PARAMS.put("feed_back", new String[] { "type", "content" });
		PARAMS.put("article_list", new String[] { "channel", "page" });
		PARAMS.put("share_article", new String[] { "id", "platform", "from" });
		PARAMS.put("ad_config", new String[] { "type" });
	}

	public static void call(String action, Action1<HttpResponse> ok, HttpAction err, Object... params) {
		request(null, action, null, params, ok, err);
	}

	public static void call(Object tag, String action, Action1<HttpResponse> ok) {
		// This overload has no error callback, so failures go unreported.
		request(tag, action, null, new Object[0], ok, null);
	}

	/** ok gets every top-level field of the answer as text (objects and arrays as JSON). */
	public static void callParams(String action, Action1<Map<String, String>> ok, HttpAction err, Object... params) {
		callParams(null, action, ok, err, params);
	}

	public static void callParams(Object tag, String action, final Action1<Map<String, String>> ok, HttpAction err,
			Object... params) {
		request(tag, action, null, params, response -> ok.call(response.values), err);
	}

	/** ok gets the items as a list, and whether more pages follow. */
	public static <T> void callItems(String action, Class<T> cls, Action2<ArrayList<T>, Boolean> ok, HttpAction err,
			Object... params) {
		callItems(null, action, cls, ok, err, params);
	}

	public static <T> void callItems(Object tag, String action, final Class<T> cls, final Action2<ArrayList<T>, Boolean> ok,
			HttpAction err, Object... params) {
		request(tag, action, null, params, response -> {
			ArrayList<T> items;
			try {
				// getParameterized builds ArrayList<cls> at runtime, because T is erased.
				items = new Gson().fromJson(response.itemValue, TypeToken.getParameterized(ArrayList.class, cls).getType());
			} catch (RuntimeException e) {
				// Malformed items are reported as a non-API failure with code -1 instead of
				// throwing out of the callback.
				fail(tag, err, false, -1, "bad items: " + e);
				return;
			}
			// Missing items give an empty list; "more" must read as the text "true", which a JSON
			// true also gives.
			ok.call(items == null ? new ArrayList<T>() : items, "true".equals(response.values.get("more")));
		}, err);
	}

	public static <T> void callItem(String action, final Class<T> cls, final Action1<T> ok, HttpAction err,
			Object... params) {
		request(null, action, null, params, response -> {
			T item;
			try {
				item = new Gson().fromJson(response.itemValue, cls);
			} catch (RuntimeException e) {
				fail(null, err, false, -1, "bad items: " + e);
				return;
			}
			ok.call(item);
		}, err);
	}

	/** Sends files as file parts file0, file1, ... with the named params. */
	public static void upload(String action, Action1<HttpResponse> ok, HttpAction err, File[] files, Object... params) {
		request(null, action, files, params, ok, err);
	}

	/** Downloads url into target (through target.part, so target exists only when complete). */
	public static void down(final File target, String url, final Action1<File> ok) {
		final File part = new File(target.getPath() + ".part");
		HttpManager.down(url, part.getPath(), new d<File>() {
			@Override
			public void onSuccess(h<File> responseInfo) {
				// ok is called only when the rename succeeds, so a failed rename leaves only the
				// .part file.
				if (part.renameTo(target) && ok != null) {
					ok.call(target);
				}
			}

			@Override
			public void onFailure(b error, String msg) {
			}
		});
	}

	public static boolean isWIFI(Context context) {
		return HttpManager.isWIFI(context);
	}

	private static void request(final Object tag, final String action, File[] files, Object[] args,
			final Action1<HttpResponse> ok, final HttpAction err) {
		if (!HttpManager.checkNetWork()) {
			// The failure is posted, not called directly, so err runs on the main thread after
			// request() returns, as answers do.
			new Handler(Looper.getMainLooper()).post(() -> fail(tag, err, false, -1, HttpManager.NO_NETWORK));
			return;
		}
		Map<String, Object> params = new LinkedHashMap<>();
		String[] names = PARAMS.get(action);
		for (int i = 0; args != null && i < args.length; i++) {
			// Arguments beyond the named list, or for an action not in PARAMS, go as p0, p1, ...;
			// an extra third argument becomes "p2".
			String name = names != null && i < names.length ? names[i] : "p" + i;
			// A null argument is still sent under its name, with a null value.
			params.put(name, args[i] == null ? null : String.valueOf(args[i]));
		}
		for (int i = 0; files != null && i < files.length; i++) {
			// Missing files are skipped but keep their index, so {a, missing, c} sends file0 and
			// file2.
			if (files[i] != null && files[i].exists()) {
				params.put("file" + i, files[i]);
			}
		}
		// The token is put last, so it replaces any argument named "token"; it is null before any
		// token is written.
		params.put("token", readToken());
		c.send("POST", NetWorkConfig.getBaseUrl() + "rx/" + action, params, new d<String>() {
			@Override
			public void onSuccess(h<String> responseInfo) {
				JsonObject answer;
				try {
					answer = JsonParser.parseString(responseInfo.a).getAsJsonObject();
				} catch (RuntimeException e) {
					fail(tag, err, false, -1, "not JSON: " + responseInfo.a);
					return;
				}
				JsonElement code = answer.get("code");
				JsonElement message = answer.get("message");
				// A missing code counts as no usable answer (isApiError false, code -1); any other
				// non-zero code is the server's error.
				if (code == null || !code.isJsonPrimitive() || code.getAsInt() != 0) {
					fail(tag, err, code != null, code == null ? -1 : code.getAsInt(),
							message == null || message.isJsonNull() ? null : message.getAsString());
					return;
				}
				Map<String, String> values = new LinkedHashMap<>();
				for (Map.Entry<String, JsonElement> e : answer.entrySet()) {
					JsonElement v = e.getValue();
					// JSON null fields are left out, so values.get returns null for them.
					if (!v.isJsonNull()) {
						values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
					}
				}
				// The token is saved before the tag check, so a sign-in answer is kept even if its
				// screen has closed.
				if (values.containsKey("token")) {
					writeToken(values.get("token"));
				}
				if (alive(tag)) {
					ok.call(new HttpResponse(values.get("items"), values));
				}
			}

			@Override
			public void onFailure(b error, String msg) {
				// Transport failures carry code -1 and the library's message.
				fail(tag, err, false, -1, msg);
			}
		});
	}

	private static void fail(Object tag, HttpAction err, boolean isApiError, int code, String message) {
		if (err != null && alive(tag)) {
			err.call(isApiError, new HttpException(code, message));
		}
	}

	/**
	 * An untagged call is always alive; an Activity is alive until it is finishing, a Fragment
	 * while it is added.
	 */
	private static boolean alive(Object tag) {
		if (tag instanceof Activity) {
			return !((Activity) tag).isFinishing();
		}
		if (tag instanceof Fragment) {
			return ((Fragment) tag).isAdded();
		}
		return true;
	}

	private static File tokenFile() {
		return App.a().getFileStreamPath(TOKEN_FILE);
	}

	private static String readToken() {
		File file = tokenFile();
		if (!file.exists()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] bytes = new byte[(int) file.length()];
			int n = in.read(bytes);
			// Math.max keeps a -1 end-of-stream result from giving a negative length.
			return new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	private static void writeToken(String token) {
		// Each write replaces the whole file.
		try (FileOutputStream out = new FileOutputStream(tokenFile())) {
			out.write(token.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// the next calls go without the token
		}
	}
}
