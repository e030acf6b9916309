// Stand-in for xUtils 2.x com.lidroid.xutils.BitmapUtils (obfuscated name a, renamed a_2 by the decompiler):
// loads an image from a URL (through a disk cache folder) or a local file into an ImageView, off the main
// thread, with a memory cache, a loading image and a failure image.
// a(ImageView, String) = display; a(int)/b(int) = loading/failed image; a(Bitmap.Config) = decode format;
// a(boolean) = disk cache on/off; c(int) = worker threads.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {

	private final Context context;
	private final File diskDir;
	private final long diskCacheBytes;
	private final LruCache<String, Bitmap> memory;
	private final Map<ImageView, String> pending = new WeakHashMap<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private ExecutorService pool = Executors.newFixedThreadPool(3);
	private int loadingRes;
	private int failedRes;
	private Bitmap.Config config = Bitmap.Config.ARGB_8888;
	private boolean diskCache = true;

	public a_2(Context context, String diskCachePath, int memCacheBytes, int diskCacheBytes) {
		this.context = context;
		this.diskDir = new File(diskCachePath);
		this.diskCacheBytes = diskCacheBytes;
		this.memory = new LruCache<String, Bitmap>(memCacheBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public void c(int threadPoolSize) {
		pool.shutdown();
		pool = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
	}

	public void a(int loadingImageRes) {
		loadingRes = loadingImageRes;
	}

	public void b(int loadFailedImageRes) {
		failedRes = loadFailedImageRes;
	}

	public void a(Bitmap.Config bitmapConfig) {
		config = bitmapConfig;
	}

	public void a(boolean diskCacheEnabled) {
		diskCache = diskCacheEnabled;
	}

	public void a(final ImageView view, final String uri) {
		if (view == null) {
			return;
		}
		pending.put(view, uri);
		Bitmap cached = uri == null ? null : memory.get(uri);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (loadingRes > 0) {
			view.setImageResource(loadingRes);
		}
		if (uri == null || uri.isEmpty()) {
			show(view, uri, null);
			return;
		}
		pool.execute(() -> {
			Bitmap bitmap = null;
			try {
				bitmap = decode(source(uri));
			} catch (Exception e) {
				// shown as failed
			}
			if (bitmap != null) {
				memory.put(uri, bitmap);
			}
			final Bitmap result = bitmap;
			main.post(() -> show(view, uri, result));
		});
	}

	private void show(ImageView view, String uri, Bitmap bitmap) {
		String wanted = pending.get(view);
		if (wanted != null && !wanted.equals(uri)) {
			return; // the view was given another image meanwhile
		}
		pending.remove(view);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else if (failedRes > 0) {
			view.setImageResource(failedRes);
		}
	}

	private File source(String uri) throws Exception {
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return new File(uri.startsWith("file://") ? uri.substring(7) : uri);
		}
		File file = new File(diskCache ? diskDir : context.getCacheDir(), "bmp_" + Integer.toHexString(uri.hashCode()));
		if (file.exists() && file.length() > 0) {
			return file;
		}
		file.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		File part = new File(file.getPath() + ".part");
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
		part.renameTo(file);
		if (diskCache) {
			trimDisk();
		}
		return file;
	}

	private Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/** Deletes the oldest cached files while the folder is over its size. */
	private synchronized void trimDisk() {
		File[] files = diskDir.listFiles((dir, name) -> name.startsWith("bmp_"));
		if (files == null) {
			return;
		}
		long size = 0;
		for (File f : files) {
			size += f.length();
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified));
		for (int i = 0; size > diskCacheBytes && i < files.length; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}
}
