// Stand-in for xUtils 2.x com.lidroid.xutils.http.HttpHandler<T> (obfuscated name c.c) and the part of
// HttpUtils that sends: one request (GET, POST form, POST multipart, or a download to a file with resume)
// over HttpURLConnection on a worker thread, its callbacks posted to the main looper.
// a() = state, b() = callback, c() = stop, d() = done (finished, failed or stopped).
package com.lidroid.xutils.c;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.a.d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c<T> implements Runnable {

	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "xutils-http");
		t.setDaemon(true);
		return t;
	});

	private final String method;
	private final String url;
	private final Map<String, ?> params;
	private final File target;
	private final d<T> callback;
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile e state = e.WAITING;
	private volatile boolean done;
	private volatile HttpURLConnection connection;

	private c(String method, String url, Map<String, ?> params, File target, d<T> callback) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.target = target;
		this.callback = callback;
	}

	/** GET (params in the query) or POST (form, or multipart when a value is a File); the body as text. */
	public static c<String> send(String method, String url, Map<String, ?> params, d<String> callback) {
		c<String> handler = new c<>(method, url, params, null, callback);
		POOL.execute(handler);
		return handler;
	}

	/** GET url into target, resuming from the bytes already in target. */
	public static c<File> download(String url, String target, d<File> callback) {
		c<File> handler = new c<>("GET", url, null, new File(target), callback);
		POOL.execute(handler);
		return handler;
	}

	/** A request that was not sent: it is already FAILURE, and the callback's onFailure follows. */
	public static <T> c<T> failed(d<T> callback, b error) {
		c<T> handler = new c<>(null, null, null, null, callback);
		handler.finish(e.FAILURE, () -> callback.onFailure(error, error.getMessage()));
		return handler;
	}

	public e a() {
		return state;
	}

	public d<T> b() {
		return callback;
	}

	/** Stops the request; onStopped follows, and no onSuccess or onFailure. */
	public synchronized void c() {
		if (done) {
			return;
		}
		done = true;
		state = e.STOPPED;
		HttpURLConnection conn = connection;
		if (conn != null) {
			POOL.execute(conn::disconnect);
		}
		post(() -> {
			if (callback != null) callback.onStopped();
		});
	}

	public boolean d() {
		return done;
	}

	private void post(Runnable r) {
		main.post(r);
	}

	@Override
	public void run() {
		if (done) {
			return;
		}
		state = e.STARTED;
		post(() -> {
			if (!isStopped() && callback != null) callback.onStart();
		});
		try {
			T result = target != null ? (T) download() : (T) request();
			finish(e.SUCCESS, () -> callback.onSuccess(new h<>(result)));
		} catch (b error) {
			finish(e.FAILURE, () -> callback.onFailure(error, error.getMessage()));
		} catch (IOException | RuntimeException ex) {
			b error = new b(0, String.valueOf(ex), ex);
			finish(e.FAILURE, () -> callback.onFailure(error, error.getMessage()));
		}
	}

	private boolean isStopped() {
		return state == e.STOPPED;
	}

	private synchronized void finish(e end, Runnable report) {
		if (done) {
			return;
		}
		done = true;
		state = end;
		post(() -> {
			if (callback != null) report.run();
		});
	}

	private void loading(long total, long current, boolean uploading) {
		if (isStopped()) {
			return;
		}
		state = e.LOADING;
		post(() -> {
			if (!isStopped() && callback != null) callback.onLoading(total, current, uploading);
		});
	}

	private String request() throws IOException, b {
		boolean multipart = false;
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> p : params.entrySet()) {
				if (p.getValue() instanceof File) {
					multipart = true;
				} else if (p.getValue() != null) {
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
				}
			}
		}
		boolean get = "GET".equals(method);
		String address = get && form.length() > 0 ? url + (url.contains("?") ? "&" : "?") + form : url;
		HttpURLConnection conn = open(address);
		conn.setRequestMethod(method);
		if (!get) {
			conn.setDoOutput(true);
			if (multipart) {
				String boundary = "----xutils" + System.nanoTime();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				try (OutputStream out = conn.getOutputStream()) {
					writeMultipart(out, boundary);
				}
			} else {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		int code = conn.getResponseCode();
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		copy(in, body, conn.getContentLength(), 0);
		String text = body.toString("UTF-8");
		if (code >= 300) {
			throw new b(code, code + " " + text, null);
		}
		return text;
	}

	private void writeMultipart(OutputStream out, String boundary) throws IOException {
		for (Map.Entry<String, ?> p : params.entrySet()) {
			Object value = p.getValue();
			if (value == null) {
				continue;
			}
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
					.append(p.getKey()).append('"');
			if (value instanceof File) {
				head.append("; filename=\"").append(((File) value).getName())
						.append("\"\r\nContent-Type: application/octet-stream");
			}
			out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
			if (value instanceof File) {
				try (InputStream in = new FileInputStream((File) value)) {
					copy(in, out, -1, 0);
				}
			} else {
				out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}

	private File download() throws IOException, b {
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		long have = target.exists() ? target.length() : 0;
		HttpURLConnection conn = open(url);
		if (have > 0) {
			conn.setRequestProperty("Range", "bytes=" + have + "-");
		}
		int code = conn.getResponseCode();
		if (code == 416 && have > 0) {
			return target; // nothing left to fetch
		}
		if (code >= 300) {
			throw new b(code, code + " " + conn.getResponseMessage(), null);
		}
		boolean append = code == 206;
		long start = append ? have : 0;
		long length = conn.getContentLengthLong();
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
			copy(in, out, length < 0 ? -1 : start + length, start);
		}
		return target;
	}

	private HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		connection = conn;
		return conn;
	}

	/** Copies in to out, reporting progress (total -1 when unknown) at most every 100 ms and at the end. */
	private void copy(InputStream in, OutputStream out, long total, long current) throws IOException {
		if (in == null) {
			return;
		}
		byte[] buffer = new byte[8192];
		long last = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (isStopped()) {
				throw new IOException("stopped");
			}
			out.write(buffer, 0, n);
			current += n;
			long now = System.currentTimeMillis();
			// Progress is reported only for downloads, always with uploading false; xUtils also
			// reports it while a multipart body is sent and while a text response is read.
			if (target != null && now - last > 100) {
				last = now;
				loading(total, current, false);
			}
		}
		if (target != null) {
			loading(total < 0 ? current : total, current, false);
		}
	}
}
