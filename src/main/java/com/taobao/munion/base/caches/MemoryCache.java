/*
 * Keeps cache entries in a process-wide LruCache limited by total kilobytes, and rewinds each
 * entry's stream on every hit so callers read it from the start.
 */
package com.taobao.munion.base.caches;

import android.os.Build;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public class MemoryCache {
	private static final String TAG = "WVMemoryCache";
	private static MemoryCache instance;

	private LruCache<String, CacheEntry> cache;

	public MemoryCache() {
		Runtime run = Runtime.getRuntime();
		long maxMemory = run.maxMemory();
		// The budget is maxMemory / 10240, in the kilobyte unit sizeOf returns; e.g. 67108864
		// bytes gives 6553.
		maxMemory = maxMemory / 10240L;// 内存总大小的1/10
		// At or below this SDK level no cache is created, so isEnabled() is false and every method
		// returns without effect.
		if (Build.VERSION.SDK_INT > 11) {
			cache = new LruCache<String, CacheEntry>((int) maxMemory) {
				@Override
				protected int sizeOf(String key, CacheEntry value) {
					return sizeInKb(key, value);
				}

				protected int sizeInKb(String key, CacheEntry value) {
					// byteSize is integer-divided by 1024, so an entry under 1024 bytes counts as
					// zero.
					return (int) value.byteSize / 1024;
				}

			};

		}

	}

	public synchronized static MemoryCache getInstance() {
		if (instance == null) {
			instance = new MemoryCache();
		}
		return instance;
	}

	public CacheEntry getEntry(String id) {
		if (!isEnabled()) {
			return null;
		}
		if (id == null) {
			return null;
		}
		CacheEntry entry = cache.get(id);
		if (entry == null) {
			return null;
		}
		try {
			entry.stream.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return entry;
	}

	public boolean isEnabled() {
		return (cache != null);
	}

	public void putEntry(String id, CacheEntry entry) {
		if (!isEnabled()) {
			return;
		}
		if (id == null) {
			return;
		}
		if (entry == null) {
			return;
		}
		InputStream is = entry.stream;
		// Marking with the largest read limit sets the position that reset() in getEntry returns
		// to.
		is.mark(Integer.MAX_VALUE);
		cache.put(id, entry);
	}

	public void clearAll() {
		if (cache != null) {
			cache.evictAll();
		}
	}

	public void removeEntry(String key) {
		if (!isEnabled()) {
			return;
		}
		if (key == null) {
			return;
		}
		cache.remove(key);
	}

}
