package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: all state in memory, seeded from seed.json beside this file.
 *
 * <pre>
 * Old calls (NetWorkManager): GET|POST {base}api/NAME, form or multipart, common uid (the user) and deviceid.
 *   Answer {"status":1,"data":..}; an empty page is {"status":3}; 6 = sign-in needed, 8 = not enough points.
 *   joke_list a,catid,maxid,status,author,action | joke_detail id | tag_list maxid,action | tag_jokes tagid,maxid,action
 *   joke_digg_counts ids (bare array) | comment_list id,maxid,action or id,page | comment_add id,content,reply (-1 no user, -2 empty,
 *   4 repeated, 5 too many) | comment_like id | joke_digg id,type | collect_add id (17 already) | collect_del id
 *   report id,type (type "user": id is a user) | share_reward id | share_complete id | share_times jid | login_sina token,openid,nickname,extra
 *   login_qq openid,nickname,extra (1 known, 2 new) | user_info | user_info_save username,qq,address,mobile,name,sex
 *   (10 empty name, 11 name taken, 12 bad mobile; books the "profile" task once complete) | user_avatar file avatar (7 none) | user_profile id
 *   integral action=daylogin|reglogin (2 done already) | task_list | market_reward | stat activate,type
 *   lottery_records | lottery_start | lottery_check | lottery_use | add_gold gold | lottery_claim mobile,price
 *   prize_list type,maxid,action | gift_list | gift_exchange id | baidu_draw imei | message_list maxid,action
 *   message_read id | message_del ids | feedback_list (bare array) | feedback_add content
 *   submit type,content,file pic | submit_voice file sound,file pic,length,content (-5 no sound)
 *   review_list | review_vote mode,id | judge_next | judge_vote id,state | ad_list | ad_click id | push_alias | ad_config
 * New calls (RxHttp): POST {base}rx/ACTION, form or multipart, token. Answer {"code":0,"items":..,...}.
 *   user_login mobile,password (201007) | user_register mobile,code,password,recommend | reset_password mobile,code,password
 *   get_check_sms mobile,type=register|changepass (201001 bad mobile, 201004 registered, 201005 unknown)
 *   get_user_info | notify_list type,page | app_channel | cash_list page | user_income_list type,page (200001 empty)
 *   phone_cash money,mobile | user_cash money,name,account (201003, 201016-201019, 201022 balance) | job_packet (201030)
 *   gaojia_list | back_task task_id,share_mode | feed_back type,content,file0.. | share_config_test
 *   article_list channel,page (0 = all) | share_article id,platform,from | ad_config type
 *   notify_list type 1 = the user's notifications (the message rows), else the notices
 *   200002 = sign-in needed, 201002 = wrong sms code, 201006 = short password.
 * Files: GET {base}files/NAME (uploads, else a generated image, audio, gif or apk; Range supported);
 *   GET {base}share/ID | share/article/ID | share/invite/UID | share/app: share pages.
 * </pre>
 */
public class Backend {

	private static final int PAGE = 30;
	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Random random = new Random();
	private final JsonObject seed;
	private final JsonObject config;
	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	private final Map<String, Integer> tokens = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, Integer> counts = new HashMap<>();
	private final Set<String> marks = new HashSet<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 1000;
	private int nextMaxid;
	private HttpServer server;

	public Backend() {
		try {
			seed = JsonParser.parseString(new String(readSeed(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("seed.json", e);
		}
		config = seed.getAsJsonObject("config");
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray()) {
				List<JsonObject> rows = new ArrayList<>();
				e.getValue().getAsJsonArray().forEach(x -> rows.add(x.isJsonObject() ? x.getAsJsonObject().deepCopy() : null));
				tables.put(e.getKey(), rows);
			}
		}
		nextMaxid = rows("jokes").stream().mapToInt(j -> i(j, "maxid")).max().orElse(100000) + 1;
	}

	private static byte[] readSeed() throws IOException {
		try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
			if (in != null) return in.readAllBytes();
		}
		return Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/backend/seed.json")));
	}

	public static void main(String[] args) throws IOException {
		Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend at " + backend.url());
	}

	public Backend start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return this;
	}

	public void stop() { server.stop(0); }

	public String url() { return "http://localhost:" + server.getAddress().getPort() + "/"; }

	/** The last SMS code sent to mobile (what the user would read on the phone). */
	public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

	/** The ad switches that ad_config answers ({status, data:{taobao, flowad, ...}}), for tests to change. */
	public synchronized JsonObject adConfig() { return seed.getAsJsonObject("ad_config"); }

	/** Bytes per second at which files are sent, as over a slow line (0: as fast as possible). */
	public volatile int fileRate;

	/** How many stat reports (activate, type) came in. */
	public synchronized int stats(int activate, int type) { return count("stat:" + activate + ":" + type); }

	/** A table of the state (jokes, users, comments, ...), for tests to look at or fill. */
	public synchronized List<JsonObject> rows(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

	/** Adds an approved joke as newest, as a review pass does. */
	public synchronized JsonObject addJoke(int catid, int author, String text) {
		JsonObject joke = o("id", nextId++, "catid", catid, "uid", author, "title", text, "description", text, "status", 99,
				"maxid", nextMaxid++, "ct", now());
		rows("jokes").add(joke);
		return joke;
	}

	/* ------------------------------------------------------------------ http */

	private static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		String base;

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k, int def) { return s(k).matches("-?\\d+(\\.\\d*)?") ? (int) d(k) : def; }

		double d(String k) { return s(k).matches("-?\\d+(\\.\\d*)?") ? Double.parseDouble(s(k)) : 0; }
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r = parse(ex);
			if (path.startsWith("/files/")) {
				sendFile(ex, path.substring(7));
				return;
			}
			String body;
			String type = "application/json; charset=utf-8";
			synchronized (this) {
				if (path.startsWith("/api/")) {
					body = gson.toJson(api(path.substring(5), r));
				} else if (path.startsWith("/rx/")) {
					body = gson.toJson(rx(path.substring(4), r));
				} else if (path.startsWith("/share/")) {
					body = page(path.substring(7));
					type = "text/html; charset=utf-8";
				} else {
					body = null;
				}
			}
			send(ex, body == null ? 404 : 200, type, body == null ? "not found" : body);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		form(r, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			multipart(r, body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1));
		} else {
			form(r, new String(body, StandardCharsets.UTF_8));
		}
		return r;
	}

	private static void form(Req r, String text) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void multipart(Req r, byte[] body, byte[] boundary) {
		int at = indexOf(body, boundary, 0);
		while (at >= 0) {
			int headStart = at + boundary.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			int next = indexOf(body, boundary, headStart);
			if (headEnd < 0 || next < 0) return;
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = field(head, "name");
			if (name != null) {
				if (field(head, "filename") != null) {
					r.files.put(name, value);
				} else {
					r.p.put(name, new String(value, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static String field(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
			return i;
		}
		return -1;
	}

	/* ------------------------------------------------------------------ helpers */

	private static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			Object v = kv[i + 1];
			String k = (String) kv[i];
			if (v instanceof JsonElement) {
				o.add(k, (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty(k, (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty(k, (Boolean) v);
			} else if (v != null) {
				o.addProperty(k, String.valueOf(v));
			}
		}
		return o;
	}

	private static JsonArray arr(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		list.forEach(a::add);
		return a;
	}

	private static int i(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static double d(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	private static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static void add(JsonObject o, String k, double by) {
		double v = d(o, k) + by;
		if (v == Math.rint(v) && Math.abs(v) < 1e9) {
			o.addProperty(k, (long) v);
		} else {
			o.addProperty(k, Math.round(v * 100) / 100.0);
		}
	}

	private static long now() { return System.currentTimeMillis() / 1000; }

	private static String today() { return LocalDate.now().toString(); }

	private JsonObject find(String table, String key, Object value) {
		for (JsonObject row : rows(table)) if (row != null && s(row, key).equals(String.valueOf(value))) return row;
		return null;
	}

	private List<JsonObject> where(String table, Predicate<JsonObject> test) {
		return rows(table).stream().filter(test).collect(Collectors.toList());
	}

	private int count(String key) { return counts.getOrDefault(key, 0); }

	/** One page of rows by maxid: first page, "up" (above cursor) or "down" (below; from the top when no cursor, -1), newest first unless asc. */
	private static List<JsonObject> page(List<JsonObject> rows, int cursor, String action, boolean asc) {
		Comparator<JsonObject> order = Comparator.comparingInt(x -> i(x, "maxid"));
		return rows.stream()
				.filter(x -> !"up".equals(action) || i(x, "maxid") > cursor)
				.filter(x -> !"down".equals(action) || cursor < 0 || i(x, "maxid") < cursor)
				.sorted(asc ? order : order.reversed()).limit(PAGE).collect(Collectors.toList());
	}

	private static JsonObject ok(JsonElement data) { return o("status", 1, "data", data); }

	private static JsonObject st(int status) { return o("status", status); }

	private static JsonObject list(List<JsonObject> page) { return page.isEmpty() ? st(3) : ok(arr(page)); }

	private String fileUrl(Req r, String name) { return name.isEmpty() || name.startsWith("http") ? name : r.base + name; }

	/** Copies of rows with the given fields as absolute URLs. */
	private List<JsonObject> urls(Req r, List<JsonObject> rows, String... keys) {
		return rows.stream().map(x -> {
			JsonObject v = x.deepCopy();
			for (String k : keys) if (v.has(k)) v.addProperty(k, fileUrl(r, s(x, k)));
			return v;
		}).collect(Collectors.toList());
	}

	private String store(byte[] data, String ext) {
		String name = "up" + (nextId++) + ext;
		files.put(name, data);
		return "files/" + name;
	}

	/* ------------------------------------------------------------------ users and points */

	private int level(JsonObject u) {
		JsonArray levels = config.getAsJsonArray("levels");
		int level = 1;
		while (level < levels.size() && i(u, "experience") >= levels.get(level).getAsInt()) {
			level++;
		}
		return level;
	}

	private JsonObject legacyUser(JsonObject u, Req r) {
		JsonArray levels = config.getAsJsonArray("levels");
		int level = level(u);
		int uid = i(u, "userid");
		int unread = where("messages", m -> i(m, "uid") == uid && i(m, "isnew") == 1).size();
		return o("userid", uid, "id", uid, "uid", uid, "username", s(u, "username"), "avatar", fileUrl(r, s(u, "avatar")),
				"sex", i(u, "sex"), "name", s(u, "name"), "mobile", s(u, "mobile"), "qq", s(u, "qq"), "address",
				s(u, "address"), "description", s(u, "description"), "sina", u.has("sina") ? 1 : 0, "qzone",
				u.has("qq_openid") ? 1 : 0, "groupid", "1", "from", s(u, "from"), "credit", i(u, "credit"),
				"experience", i(u, "experience"), "level", level, "levelup",
				level < levels.size() ? levels.get(level).getAsInt() : 0,
				"cmts", where("comments", c -> i(c, "userid") == uid).size(),
				"loves", marks.stream().filter(m -> m.startsWith("collect:" + uid + ":")).count(),
				"publishes", where("jokes", j -> i(j, "uid") == uid && i(j, "status") == 99).size(),
				"wtask", rows("tasks").stream().allMatch(t -> count(taskKey(uid, t)) >= i(t, "rewardnum")) ? 1 : 0,
				"note_total", where("messages", m -> i(m, "uid") == uid).size(), "note_unread", unread);
	}

	private JsonObject newUser(JsonObject u, Req r) {
		int uid = i(u, "userid");
		return o("userid", uid, "username", s(u, "username"), "mobile", s(u, "mobile"), "avatar", fileUrl(r, s(u, "avatar")),
				"credit", i(u, "credit"), "money", d(u, "money"), "total_money", d(u, "total_money"), "invite_money",
				d(u, "invite_money"), "notifi_point", where("messages", m -> i(m, "uid") == uid && i(m, "isnew") == 1).size(),
				"notice_point", where("notices", n -> i(n, "add_time") > i(u, "notice_read")).size());
	}

	private JsonObject createUser(String name) {
		JsonObject u = o("userid", nextId++, "username", name, "credit", 0, "experience", 0, "money", 0, "total_money", 0,
				"invite_money", 0);
		rows("users").add(u);
		return u;
	}

	private static String taskKey(int uid, JsonObject task) {
		return "task:" + uid + ":" + today() + ":" + s(task, "action");
	}

	/** Books the points of rule action for the user, within its daily limit; the ToastMoney of it. */
	private JsonObject award(JsonObject u, String action) {
		JsonObject task = find("tasks", "action", action);
		if (u == null || task == null || count(taskKey(i(u, "userid"), task)) >= i(task, "rewardnum")) return o("istan", 0, "credit", 0, "experience", 0);
		counts.merge(taskKey(i(u, "userid"), task), 1, Integer::sum);
		add(u, "credit", i(task, "credit"));
		add(u, "experience", i(task, "experience"));
		return o("istan", 1, "credit", i(task, "credit"), "experience", i(task, "experience"));
	}

	private void income(JsonObject u, String type, double money, String title) {
		add(u, "money", money);
		add(u, "total_money", money);
		rows("incomes").add(o("id", nextId++, "uid", i(u, "userid"), "type", type, "money", money, "username", title,
				"add_time", now()));
	}

	private void message(int uid, String type, int contentid, String title, String note, JsonObject from) {
		rows("messages").add(o("id", nextId, "maxid", nextId++, "uid", uid, "type", type, "contentid", contentid,
				"title", title, "note", note, "dateline", now(), "isnew", 1, "author", from == null ? "" : s(from, "username"),
				"authorid", from == null ? 0 : i(from, "userid"), "avatar", from == null ? "" : s(from, "avatar")));
	}

	/* ------------------------------------------------------------------ jokes */

	private JsonObject joke(int id) { return find("jokes", "id", id); }

	private JsonObject view(JsonObject j, JsonObject me, Req r) {
		JsonObject v = j.deepCopy();
		JsonObject author = find("users", "userid", i(j, "uid"));
		int uid = me == null ? 0 : i(me, "userid");
		for (String k : new String[] { "thumb", "gif", "audiourl", "avatar" }) if (v.has(k)) v.addProperty(k, fileUrl(r, s(v, k)));
		v.addProperty("username", author == null ? "" : s(author, "username"));
		v.addProperty("avatar", author == null ? "" : fileUrl(r, s(author, "avatar")));
		v.addProperty("level", author == null ? 1 : level(author));
		v.addProperty("comment", where("comments", c -> i(c, "jokeid") == i(j, "id")).size());
		String share = r.base + "share/" + i(j, "id");
		v.addProperty("url", share);
		v.addProperty("movurl", share);
		v.addProperty("isGood", marks.contains("digg:" + uid + ":" + i(j, "id")));
		v.addProperty("isCollect", marks.contains("collect:" + uid + ":" + i(j, "id")));
		return v;
	}

	private JsonObject jokeList(Req r, JsonObject me) {
		String a = r.s("a");
		int author = r.i("author", me == null ? 0 : i(me, "userid"));
		int catid = r.i("catid", -1);
		Predicate<JsonObject> test;
		switch (a) {
		case "listhot":
			test = j -> i(j, "status") == 99 && i(j, "ding") >= i(config, "hot_ding");
			break;
		case "my_comments":
			test = j -> i(j, "status") == 99 && !where("comments", c -> i(c, "jokeid") == i(j, "id") && i(c, "userid") == author).isEmpty();
			break;
		case "my_favorite":
			test = j -> marks.contains("collect:" + author + ":" + i(j, "id"));
			break;
		case "my_publish":
			int status = r.i("status", 99);
			test = j -> i(j, "uid") == author && i(j, "status") == status;
			break;
		default:
			test = j -> i(j, "status") == 99 && (catid == -1 || i(j, "catid") == catid);
		}
		List<JsonObject> page = page(where("jokes", test), r.i("maxid", -1), r.p.get("action"), false);
		return list(page.stream().map(j -> view(j, me, r)).collect(Collectors.toList()));
	}

	private JsonObject comment(JsonObject me, Req r) {
		JsonObject j = joke(r.i("id", 0));
		String content = r.s("content");
		if (me == null || j == null) return st(-1);
		if (content.isEmpty()) return st(-2);
		int uid = i(me, "userid");
		List<JsonObject> mine = where("comments", c -> i(c, "userid") == uid && i(c, "jokeid") == i(j, "id"));
		if (mine.stream().anyMatch(c -> s(c, "content").equals(content))) return st(4);
		if (mine.size() >= i(config, "comments_per_joke")) return st(5);
		int floor = where("comments", c -> i(c, "jokeid") == i(j, "id")).size() + 1;
		JsonObject c = o("id", nextId, "maxid", nextId++, "jokeid", i(j, "id"), "louhao", floor, "content", content, "reply",
				r.s("reply"), "userid", uid, "username", s(me, "username"), "avatar", s(me, "avatar"), "cmtid",
				"joke_" + i(j, "id"), "support", 0, "creat_at", now());
		rows("comments").add(c);
		if (i(j, "uid") != uid) message(i(j, "uid"), "comment", i(j, "id"), s(j, "title"), content, me);
		JsonObject answer = c.deepCopy();
		for (Map.Entry<String, JsonElement> e : award(me, "comment").entrySet()) answer.add(e.getKey(), e.getValue());
		return ok(arr(List.of(answer)));
	}

	/** A vote on a submission; enough votes one way pass or fail it and tell its author. */
	private JsonObject vote(JsonObject me, int id, int state) {
		JsonObject j = joke(id);
		if (me == null) return st(6);
		if (j == null || i(j, "status") != 0 || !marks.add("vote:" + i(me, "userid") + ":" + id)) return st(2);
		if (state == 1 || state == 2 || state == 3) {
			String side = state == 1 ? "good" : "bad";
			add(j, side, 1);
			if (i(j, side) >= i(config, "review_votes")) {
				j.addProperty("status", state == 1 ? 99 : 1);
				j.addProperty("maxid", nextMaxid++);
				message(i(j, "uid"), "joke_msg", id, s(j, "title"), state == 1 ? "passed" : "failed", null);
			}
		}
		return ok(state == 4 ? award(null, "review") : award(me, "review"));
	}

	private JsonObject nextToJudge(JsonObject me) {
		int uid = me == null ? 0 : i(me, "userid");
		return rows("jokes").stream().filter(j -> i(j, "status") == 0 && i(j, "uid") != uid
				&& !marks.contains("vote:" + uid + ":" + i(j, "id"))).findFirst().orElse(null);
	}

	private JsonObject submit(JsonObject me, Req r, int catid, String content) {
		JsonObject j = o("id", nextId++, "catid", catid, "uid", i(me, "userid"), "title", content.length() > 20
				? content.substring(0, 20) : content, "description", content, "status", 0, "maxid", nextMaxid++, "ct", now());
		if (r.files.containsKey("pic")) {
			j.addProperty("thumb", store(r.files.get("pic"), ".jpg"));
			BufferedImage picture = picture(r.files.get("pic"));
			if (picture != null) {
				j.addProperty("thumb_w", picture.getWidth());
				j.addProperty("thumb_h", picture.getHeight());
			}
		}
		rows("jokes").add(j);
		award(me, "submit");
		return j;
	}

	/** The uploaded picture, null when the bytes are no image that ImageIO reads. */
	private static BufferedImage picture(byte[] data) {
		try {
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException e) {
			return null;
		}
	}

	/* ------------------------------------------------------------------ old calls */

	private JsonElement api(String name, Req r) {
		JsonObject me = find("users", "userid", r.i("uid", 0));
		int uid = me == null ? 0 : i(me, "userid");
		JsonObject j = joke(r.i("id", 0));
		switch (name) {
		case "joke_list":
			return jokeList(r, me);
		case "joke_detail":
			return j == null ? st(3) : ok(arr(List.of(view(j, me, r))));
		case "tag_list":
			return list(urls(r, page(rows("tags"), r.i("maxid", -1), r.p.get("action"), false), "thumb"));
		case "tag_jokes":
			return list(page(where("jokes", x -> i(x, "status") == 99 && i(x, "tagid") == r.i("tagid", 0)), r.i("maxid", -1),
					r.p.get("action"), false).stream().map(x -> view(x, me, r)).collect(Collectors.toList()));
		case "joke_digg_counts":
			return arr(Arrays.stream(r.s("ids").split(",")).map(id -> joke(parseInt(id))).filter(x -> x != null)
					.map(x -> o("contentid", i(x, "id"), "n1", i(x, "ding"), "n2", i(x, "cai"), "total", i(x, "ding") + i(x, "cai")))
					.collect(Collectors.toList()));
		case "comment_list": {
			List<JsonObject> all = where("comments", c -> i(c, "jokeid") == r.i("id", 0));
			List<JsonObject> page;
			if (r.p.containsKey("page")) {
				page = all.stream().sorted(Comparator.comparingInt(c -> i(c, "louhao"))).skip((long) (r.i("page", 1) - 1) * PAGE)
						.limit(PAGE).collect(Collectors.toList());
			} else {
				page = page(all, r.i("maxid", -1), r.p.get("action"), true);
			}
			JsonObject answer = list(urls(r, page, "avatar"));
			answer.addProperty("total", all.size());
			return answer;
		}
		case "comment_add":
			return comment(me, r);
		case "comment_like": {
			JsonObject c = find("comments", "id", r.i("id", 0));
			if (c == null || !marks.add("like:" + uid + ":" + i(c, "id"))) return st(2);
			add(c, "support", 1);
			return ok(o("support", i(c, "support")));
		}
		case "joke_digg":
			if (j == null || me == null) return st(6);
			if (!marks.add("digg:" + uid + ":" + i(j, "id"))) return st(2);
			add(j, r.i("type", 1) == 1 ? "ding" : "cai", 1);
			return ok(award(me, "praise"));
		case "collect_add":
			if (j == null || me == null) return st(6);
			if (!marks.add("collect:" + uid + ":" + i(j, "id"))) return st(17);
			add(j, "love", 1);
			return ok(o("love", i(j, "love")));
		case "collect_del":
			if (j == null || !marks.remove("collect:" + uid + ":" + i(j, "id"))) return st(2);
			add(j, "love", -1);
			return ok(o("love", i(j, "love")));
		case "report":
			if ("user".equals(r.s("type"))) {
				JsonObject u = find("users", "userid", r.i("id", 0));
				if (u == null) return o("status", 3, "message", "No such user");
				if (!marks.add("report:" + r.s("deviceid") + ":user:" + i(u, "userid"))) return o("status", 2, "message", "You have reported this user already");
				rows("reports").add(o("type", "user", "id", i(u, "userid"), "deviceid", r.s("deviceid"), "ct", now()));
				return o("status", 1, "message", "Reported, thank you");
			}
			if (j == null) return o("status", 3, "message", "No such joke");
			return marks.add("report:" + r.s("deviceid") + ":" + i(j, "id")) ? o("status", 1, "message", "Reported, thank you")
					: o("status", 2, "message", "You have reported it already");
		case "share_reward":
			return me == null ? st(6) : ok(award(me, "share"));
		case "share_complete":
			if (j != null) add(j, "shares", 1);
			return ok(o("shares", j == null ? 0 : i(j, "shares")));
		case "share_times":
			if (me != null && marks.add("shared:" + uid + ":" + today())) counts.merge("turns:" + uid + ":" + today(), -1, Integer::sum);
			return ok(o("share", 1));
		case "login_sina":
		case "login_qq": {
			String key = name.equals("login_sina") ? "sina" : "qq_openid";
			String openid = r.s("openid");
			if (openid.isEmpty()) return st(3);
			JsonObject u = find("users", key, openid);
			boolean fresh = u == null;
			if (fresh) {
				u = createUser(r.s("nickname"));
				u.addProperty(key, openid);
				u.addProperty("from", name.equals("login_sina") ? "sina" : "qq");
				String extra = r.s("extra");
				if (extra.startsWith("http")) {
					u.addProperty("avatar", extra);
				} else {
					u.addProperty("sex", "女".equals(extra) || "f".equals(extra) ? 2 : 1);
				}
			}
			JsonObject answer = ok(legacyUser(u, r));
			answer.addProperty("status", fresh ? 2 : 1);
			return answer;
		}
		case "user_info":
			return me == null ? st(6) : ok(legacyUser(me, r));
		case "user_info_save": {
			if (me == null) return st(6);
			String nick = r.s("username");
			if (nick.isEmpty() || nick.length() > 16) return st(10);
			JsonObject other = find("users", "username", nick);
			if (other != null && other != me) return st(11);
			if (!r.s("mobile").isEmpty() && !r.s("mobile").matches("1\\d{10}")) return st(12);
			for (String k : new String[] { "username", "qq", "address", "mobile", "name" }) me.addProperty(k, r.s(k));
			me.addProperty("sex", r.i("sex", 1));
			// the "profile" task pays once, when name, phone, QQ and address are all filled in
			if (!r.s("name").isEmpty() && !r.s("mobile").isEmpty() && !r.s("qq").isEmpty() && !r.s("address").isEmpty()
					&& marks.add("profile:" + uid)) award(me, "profile");
			return ok(legacyUser(me, r));
		}
		case "user_avatar":
			if (me == null || !r.files.containsKey("avatar")) return st(7);
			me.addProperty("avatar", store(r.files.get("avatar"), ".jpg"));
			return ok(o("avatar", fileUrl(r, s(me, "avatar"))));
		case "user_profile": {
			JsonObject u = find("users", "userid", r.i("id", 0));
			return u == null ? st(3) : ok(legacyUser(u, r));
		}
		case "integral": {
			JsonObject money = award(me, r.s("action"));
			return i(money, "istan") == 1 ? ok(money) : st(2);
		}
		case "task_list":
			return ok(arr(rows("tasks").stream().map(t -> {
				JsonObject v = t.deepCopy();
				v.addProperty("cyclenum", count(taskKey(uid, t)));
				return v;
			}).collect(Collectors.toList())));
		case "market_reward":
			return me == null ? st(6) : ok(award(me, "market"));
		case "stat":
			counts.merge("stat:" + r.i("activate", 0) + ":" + r.i("type", 0), 1, Integer::sum);
			return ok(o("count", count("stat:" + r.i("activate", 0) + ":" + r.i("type", 0))));
		case "lottery_records":
			return o("status", 1, "count", rows("lottery").size(), "data", arr(rows("lottery").stream()
					.sorted(Comparator.comparingLong(x -> -i(x, "addtime"))).limit(10).collect(Collectors.toList())));
		case "lottery_start":
			return draw(me);
		case "lottery_check":
			return ok(o("isdo", me != null && count("turns:" + uid + ":" + today()) < 1 ? 1 : 0, "share",
					marks.contains("shared:" + uid + ":" + today()) ? 1 : 0));
		case "lottery_use":
			if (me == null || count("turns:" + uid + ":" + today()) >= 1) return st(2);
			counts.merge("turns:" + uid + ":" + today(), 1, Integer::sum);
			counts.merge("claim:" + uid, 1, Integer::sum);
			return ok(o("isdo", 0));
		case "add_gold":
		case "lottery_claim": {
			if (me == null || count("claim:" + uid) < 1) return st(2);
			boolean gold = name.equals("add_gold");
			int value = r.i(gold ? "gold" : "price", 0);
			if (value <= 0 || value > 100 || (!gold && !r.s("mobile").matches("1\\d{10}"))) return st(3);
			counts.merge("claim:" + uid, -1, Integer::sum);
			if (gold) {
				add(me, "credit", value);
			} else {
				rows("exchanges").add(o("maxid", nextId++, "uid", uid, "name", value + " phone credit for " + r.s("mobile"),
						"status", 0, "addtime", now()));
			}
			return ok(o("credit", i(me, "credit")));
		}
		case "prize_list":
			return list(page(where(r.i("type", 1) == 1 ? "lottery" : "exchanges", x -> i(x, "uid") == uid), r.i("maxid", -1),
					r.p.get("action"), false));
		case "gift_list":
			return ok(arr(urls(r, rows("gifts"), "pic")));
		case "gift_exchange": {
			JsonObject g = find("gifts", "id", r.i("id", 0));
			if (me == null) return st(6);
			if (g == null || i(g, "stock") <= 0) return st(3);
			if (i(me, "credit") < i(g, "price")) return st(8);
			add(me, "credit", -i(g, "price"));
			add(g, "stock", -1);
			JsonObject record = o("id", nextId, "maxid", nextId++, "uid", uid, "name", s(g, "name"), "status", 0, "addtime", now());
			rows("exchanges").add(record);
			return ok(o("id", i(record, "id")));
		}
		case "baidu_draw": {
			String imei = r.s("imei");
			if (imei.length() < 3) return o("status", 102, "info", "Unknown device");
			JsonObject had = find("baidu", "imei", imei);
			if (had != null) return o("status", 103, "info", "You have an account already", "data", had);
			JsonObject free = find("baidu", "imei", "");
			if (free == null) return o("status", 100, "info", "All accounts are given away");
			free.addProperty("imei", imei);
			return o("status", 200, "info", "Here is your account", "data", free);
		}
		case "message_list":
			return list(urls(r, page(where("messages", m -> i(m, "uid") == uid), r.i("maxid", -1), r.p.get("action"), false), "avatar"));
		case "message_read": {
			JsonObject m = find("messages", "id", r.i("id", 0));
			if (m == null || i(m, "uid") != uid) return st(3);
			m.addProperty("isnew", 0);
			return ok(o("isnew", 0));
		}
		case "message_del": {
			Set<String> ids = new HashSet<>(Arrays.asList(r.s("ids").split(",")));
			int before = rows("messages").size();
			rows("messages").removeIf(m -> i(m, "uid") == uid && ids.contains(s(m, "id")));
			return ok(o("deleted", before - rows("messages").size()));
		}
		case "feedback_list":
			return arr(where("feedback", f -> i(f, "userid") == uid));
		case "feedback_add":
			if (r.s("content").isEmpty()) return st(3);
			rows("feedback").add(o("id", nextId++, "userid", uid, "username", me == null ? "" : s(me, "username"),
					"content", r.s("content"), "creat_at", now()));
			return ok(o("count", where("feedback", f -> i(f, "userid") == uid).size()));
		case "submit": {
			boolean text = !"picture".equals(r.s("type"));
			if (me == null) return o("status", 6, "msg", "Please sign in");
			if (r.s("content").isEmpty() || (!text && !r.files.containsKey("pic"))) return o("status", 3, "msg", text ? "Write something first" : "Choose a picture first");
			return o("status", 1, "msg", "Sent for review", "data", o("id", i(submit(me, r, text ? 37 : 38, r.s("content")), "id")));
		}
		case "submit_voice": {
			if (me == null) return st(6);
			if (!r.files.containsKey("sound") || r.i("length", 0) <= 0) return st(-5);
			JsonObject v = submit(me, r, 362, r.s("content"));
			v.addProperty("audiourl", store(r.files.get("sound"), ".amr"));
			v.addProperty("length", r.i("length", 0));
			return ok(o("id", i(v, "id")));
		}
		case "review_list": {
			List<JsonObject> todo = where("jokes", x -> i(x, "status") == 0 && i(x, "uid") != uid
					&& !marks.contains("vote:" + uid + ":" + i(x, "id")));
			return o("status", todo.isEmpty() ? 0 : 1, "msg", todo.isEmpty() ? "Nothing to review" : "", "data",
					arr(todo.stream().limit(10).map(x -> view(x, me, r)).collect(Collectors.toList())));
		}
		case "review_vote": {
			int mode = r.i("mode", 4);
			return vote(me, r.i("id", 0), mode == 1 ? 1 : mode == 2 ? 2 : 4);
		}
		case "judge_next": {
			JsonObject next = nextToJudge(me);
			return next == null ? st(0) : ok(view(next, me, r));
		}
		case "judge_vote":
			return vote(me, r.i("id", 0), r.i("state", 4));
		case "ad_list":
			return ok(arr(urls(r, rows("ads"), "pic", "path", "avatar")));
		case "ad_click": {
			JsonObject ad = find("ads", "id", r.i("id", 0));
			if (ad != null) add(ad, "hit", 1);
			return ad == null ? st(3) : ok(o("hit", i(ad, "hit")));
		}
		case "push_alias":
			marks.add("alias:" + r.s("alias"));
			return ok(o("alias", r.s("alias")));
		case "ad_config":
			return seed.get("ad_config");
		default:
			return st(404);
		}
	}

	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** A turntable draw: costs points, picks a slot by weight among those in stock, books the win (gold is credited at once: sent). */
	private JsonObject draw(JsonObject me) {
		int cost = i(config, "lottery_cost");
		if (me == null) return st(6);
		if (i(me, "credit") < cost) return st(8);
		List<JsonObject> slots = where("wheel", w -> !w.has("stock") || i(w, "stock") > 0);
		int total = slots.stream().mapToInt(w -> i(w, "weight")).sum();
		int pick = random.nextInt(total);
		JsonObject slot = slots.get(0);
		for (JsonObject w : slots) {
			pick -= i(w, "weight");
			if (pick < 0) {
				slot = w;
				break;
			}
		}
		add(me, "credit", i(slot, "credit") - cost);
		if (slot.has("stock")) add(slot, "stock", -1);
		int dhid = 0;
		if (!slot.has("lose")) {
			dhid = nextId++;
			rows("lottery").add(o("id", dhid, "maxid", dhid, "uid", i(me, "userid"), "username", s(me, "username"), "name",
					s(slot, "name"), "addtime", now(), "status", slot.has("credit") ? 1 : 0));
		}
		return ok(o("angle", i(slot, "angle"), "dhid", dhid, "credit", i(me, "credit")));
	}

	/* ------------------------------------------------------------------ new calls */

	private JsonObject rxOk(Object... kv) {
		JsonObject answer = o(kv);
		answer.addProperty("code", 0);
		return answer;
	}

	private static JsonObject rxErr(int code, String message) { return o("code", code, "message", message); }

	private JsonObject rxPage(List<JsonObject> rows, Req r) {
		int page = Math.max(1, r.i("page", 1));
		List<JsonObject> part = rows.stream().skip((long) (page - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
		return part.isEmpty() ? rxErr(200001, "No data") : rxOk("items", arr(part), "more", rows.size() > page * PAGE);
	}

	private JsonObject signIn(JsonObject u, Req r) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, i(u, "userid"));
		return rxOk("items", newUser(u, r), "param", o("server_url", r.base, "share_url", r.base + "share/"), "token", token);
	}

	private String checkCode(Req r) {
		String code = smsCodes.get(r.s("mobile"));
		return code != null && code.equals(r.s("code")) ? null : "Wrong code";
	}

	private JsonObject rx(String action, Req r) {
		Integer uid = tokens.get(r.s("token"));
		JsonObject me = uid == null ? null : find("users", "userid", uid);
		JsonObject user = r.s("mobile").isEmpty() ? null : find("users", "mobile", r.s("mobile"));
		switch (action) {
		case "get_check_sms": {
			if (!r.s("mobile").matches("1[3-9]\\d{9}")) return rxErr(201001, "Bad mobile number");
			if ("register".equals(r.s("type")) && user != null) return rxErr(201004, "The number is registered");
			if ("changepass".equals(r.s("type")) && user == null) return rxErr(201005, "The number is not registered");
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(r.s("mobile"), code);
			System.out.println("SMS to " + r.s("mobile") + ": " + code);
			return rxOk();
		}
		case "user_register": {
			if (checkCode(r) != null) return rxErr(201002, checkCode(r));
			if (user != null) return rxErr(201004, "The number is registered");
			if (r.s("password").length() < 6) return rxErr(201006, "Password too short");
			smsCodes.remove(r.s("mobile"));
			JsonObject u = createUser(r.s("mobile"));
			u.addProperty("mobile", r.s("mobile"));
			u.addProperty("password", r.s("password"));
			JsonObject inviter = r.s("recommend").isEmpty() ? null : find("users", "userid", r.s("recommend"));
			if (inviter == null && !r.s("recommend").isEmpty()) inviter = find("users", "mobile", r.s("recommend"));
			if (inviter != null) {
				double reward = d(config, "invite_reward");
				add(inviter, "invite_money", reward);
				income(inviter, "invite", reward, r.s("mobile"));
			}
			return signIn(u, r);
		}
		case "user_login":
			return user != null && s(user, "password").equals(r.s("password")) ? signIn(user, r)
					: rxErr(201007, "Wrong number or password");
		case "reset_password":
			if (checkCode(r) != null) return rxErr(201002, checkCode(r));
			if (user == null) return rxErr(201005, "The number is not registered");
			if (r.s("password").length() < 6) return rxErr(201006, "Password too short");
			smsCodes.remove(r.s("mobile"));
			user.addProperty("password", r.s("password"));
			return signIn(user, r);
		case "app_channel":
			return rxOk("items", arr(rows("channels")));
		case "share_config_test": {
			JsonObject configs = seed.getAsJsonObject("share_config").deepCopy();
			for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
				for (JsonElement c : e.getValue().getAsJsonArray()) {
					c.getAsJsonObject().addProperty("share_url", fileUrl(r, s(c.getAsJsonObject(), "share_url")));
				}
			}
			return rxOk("items", configs);
		}
		case "notify_list": {
			if ("1".equals(r.s("type"))) {
				// the user's own notifications (the message rows), read once listed
				if (me == null) return rxErr(200002, "Please sign in");
				List<JsonObject> mine = where("messages", m -> i(m, "uid") == i(me, "userid")).stream()
						.sorted(Comparator.comparingInt(m -> -i(m, "dateline"))).collect(Collectors.toList());
				JsonObject answer = rxPage(mine.stream().map(m -> o("title", s(m, "title"), "content", s(m, "note"), "add_time",
						i(m, "dateline"))).collect(Collectors.toList()), r);
				mine.forEach(m -> m.addProperty("isnew", 0));
				return answer;
			}
			JsonObject answer = rxPage(rows("notices").stream().sorted(Comparator.comparingInt(n -> -i(n, "add_time")))
					.collect(Collectors.toList()), r);
			if (me != null) me.addProperty("notice_read", now());
			return answer;
		}
		case "article_list": {
			// channel 0 is "recommended": the articles of every channel
			int channel = r.i("channel", 0);
			return rxPage(rows("articles").stream().filter(a -> channel == 0 || i(a, "channel") == channel)
					.sorted(Comparator.comparingInt(a -> -i(a, "id"))).map(a -> o("id", s(a, "id"), "from", channel, "title",
							s(a, "title"), "description", s(a, "description"), "thumb", fileUrl(r, s(a, "thumb")), "url",
							r.base + "share/article/" + s(a, "id"))).collect(Collectors.toList()), r);
		}
		case "ad_config":
			// the offers wall follows the ad switch of the Baidu wall; high-price tasks show while there are any
			return rxOk("items", o("wall", i(seed.getAsJsonObject("ad_config").getAsJsonObject("data"), "baidu"), "high_price",
					rows("high_tasks").isEmpty() ? 0 : 1));
		default:
		}
		if (me == null) return rxErr(200002, "Please sign in");
		int id = i(me, "userid");
		switch (action) {
		case "get_user_info":
			return rxOk("items", newUser(me, r));
		case "cash_list":
			return rxPage(where("cash", c -> i(c, "uid") == id).stream().sorted(Comparator.comparingInt(c -> -i(c, "id")))
					.collect(Collectors.toList()), r);
		case "user_income_list":
			return rxPage(where("incomes", c -> i(c, "uid") == id && (r.s("type").isEmpty() || s(c, "type").equals(r.s("type"))))
					.stream().sorted(Comparator.comparingInt(c -> -i(c, "id"))).collect(Collectors.toList()), r);
		case "phone_cash":
		case "user_cash": {
			double money = r.d("money");
			boolean phone = action.equals("phone_cash");
			String name = r.s("name");
			String account = phone ? r.s("mobile") : r.s("account");
			if (!phone && name.isEmpty()) return rxErr(201016, "Payee name empty");
			if (!phone && !name.matches("[\\u4e00-\\u9fa5·]+")) return rxErr(201017, "Payee name must be Chinese");
			if (!phone && (name.length() < 2 || name.length() > 10)) return rxErr(201018, "Payee name length");
			if (!phone && account.isEmpty()) return rxErr(201019, "Account empty");
			if ((phone || account.matches("\\d+")) && !account.matches("1[3-9]\\d{9}")) return rxErr(201003, "Mobile number not supported");
			if (money <= 0 || money > d(me, "money")) return rxErr(201022, "Not enough balance");
			add(me, "money", -money);
			rows("cash").add(o("id", nextId++, "uid", id, "money", money, "type", phone ? "phone" : "alipay", "account", account,
					"name", name, "status", "pending", "add_time", now()));
			return rxOk("items", newUser(me, r));
		}
		case "job_packet": {
			if (!marks.add("packet:" + id + ":" + today())) return rxErr(201030, "You have opened today's red packet, come back tomorrow");
			double money = (10 + random.nextInt(91)) / 100.0;
			income(me, "packet", money, "Daily red packet");
			return rxOk("items", o("money", money, "message", "You got <b>" + money + "</b>"));
		}
		case "gaojia_list":
			return rows("high_tasks").isEmpty() ? rxErr(200001, "No data")
					: rxOk("notice", config.get("task_notice"), "items", arr(rows("high_tasks").stream().map(t -> {
						JsonObject v = t.deepCopy();
						v.addProperty("content", fileUrl(r, s(t, "content")));
						JsonObject share = v.getAsJsonObject("share");
						share.addProperty("url", fileUrl(r, s(share, "url")));
						share.addProperty("thumb", fileUrl(r, s(share, "thumb")));
						JsonArray platforms = new JsonArray();
						for (JsonElement p : t.getAsJsonArray("share_list")) {
							JsonObject x = p.getAsJsonObject().deepCopy();
							x.addProperty("status", marks.contains("task:" + id + ":" + s(t, "id") + ":" + i(x, "id")) ? 1 : 0);
							platforms.add(x);
						}
						v.add("share_list", platforms);
						return v;
					}).collect(Collectors.toList())));
		case "back_task": {
			JsonObject task = find("high_tasks", "id", r.s("task_id"));
			if (task == null) return rxErr(201040, "No such task");
			JsonObject platform = null;
			for (JsonElement p : task.getAsJsonArray("share_list")) if (i(p.getAsJsonObject(), "id") == r.i("share_mode", 0)) platform = p.getAsJsonObject();
			if (platform == null) return rxErr(201041, "Not shared on that platform");
			int score = 0;
			if (marks.add("task:" + id + ":" + s(task, "id") + ":" + i(platform, "id"))) {
				score = i(task, "score");
				add(me, "credit", score);
				income(me, "task", d(platform, "money"), s(task, "content"));
			}
			return rxOk("score", String.valueOf(score));
		}
		case "share_article": {
			// the first share of an article on a platform earns its points
			JsonObject article = find("articles", "id", r.s("id"));
			if (article == null) return rxErr(201042, "No such article");
			int score = 0;
			if (marks.add("share:" + id + ":" + s(article, "id") + ":" + r.i("platform", 0))) {
				score = i(config, "article_share_score");
				add(me, "credit", score);
			}
			return rxOk("score", String.valueOf(score));
		}
		case "feed_back": {
			List<String> pictures = new ArrayList<>();
			r.files.values().forEach(f -> pictures.add(store(f, ".jpg")));
			if (r.s("content").isEmpty() && pictures.isEmpty()) return rxErr(201050, "Nothing to send");
			rows("feedback").add(o("id", nextId++, "userid", id, "username", s(me, "username"), "content", r.s("content"),
					"connect", String.join(",", pictures), "creat_at", now()));
			return rxOk();
		}
		default:
			return rxErr(404, "Unknown action " + action);
		}
	}

	/* ------------------------------------------------------------------ pages and files */

	private String page(String what) {
		String[] part = what.split("/");
		JsonObject item = null;
		if (part.length == 2 && part[0].equals("article")) {
			item = find("articles", "id", part[1]);
		} else if (part.length == 2 && part[0].equals("invite")) {
			JsonObject u = find("users", "userid", part[1]);
			item = u == null ? null : o("title", s(u, "username") + " invites you", "description", "Sign up with code "
					+ i(u, "userid"));
		} else if (part.length == 1 && part[0].equals("app")) {
			item = o("title", "Jokes", "description", "<a href=\"../files/app.apk\">Get the app</a>");
		} else if (part.length == 1) {
			item = joke(parseInt(part[0]));
		}
		return item == null ? null : "<html><head><title>" + s(item, "title") + "</title></head><body><h1>" + s(item, "title")
				+ "</h1><p>" + s(item, "description") + "</p></body></html>";
	}

	/** An uploaded file, else one made up from its name: an image, a gif, audio, or an apk. Honours "Range: bytes=N-". */
	private void sendFile(HttpExchange ex, String name) throws IOException {
		byte[] data;
		synchronized (this) {
			data = files.get(name);
			if (data == null) {
				data = make(name);
				files.put(name, data);
			}
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = range != null && range.startsWith("bytes=") ? parseInt(range.substring(6, range.indexOf('-'))) : 0;
		if (from >= data.length && from > 0) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
			ex.sendResponseHeaders(416, -1);
			ex.close();
			return;
		}
		from = Math.max(from, 0);
		if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		ex.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
		try (OutputStream out = ex.getResponseBody()) {
			int rate = fileRate;
			for (int at = from, n; at < data.length; at += n) {
				n = rate > 0 ? Math.min(data.length - at, Math.max(rate / 10, 1)) : data.length - at;
				out.write(data, at, n);
				if (rate > 0) {
					out.flush();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}

	private static byte[] make(String name) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (ext.equals("amr") || ext.equals("mp3")) {
			out.write("#!AMR\n".getBytes(StandardCharsets.ISO_8859_1));
			for (int f = 0; f < 50; f++) {
				out.write(new byte[] { 0x7C, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			}
		} else if (ext.equals("apk")) {
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
				zip.write(name.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
				// an app's worth of code (1 MB), so that a download takes a while and shows its progress
				byte[] code = new byte[1 << 20];
				new Random(name.hashCode()).nextBytes(code);
				zip.putNextEntry(new ZipEntry("classes.dex"));
				zip.write(code);
				zip.closeEntry();
			}
		} else {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			Color color = new Color(Math.abs(name.replace("thumb_320_wap_", "").hashCode()) & 0xFFFFFF);
			for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
			ImageIO.write(image, ext.equals("gif") ? "gif" : ext.equals("jpg") ? "jpg" : "png", out);
		}
		return out.toByteArray();
	}
}
