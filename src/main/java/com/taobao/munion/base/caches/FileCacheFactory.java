package com.taobao.munion.base.caches;

public class FileCacheFactory {

	private static FileCacheFactory instance = null;

	private FileCacheFactory() {
	}

	synchronized public static FileCacheFactory getInstance() {
		if (instance == null) {
			instance = new FileCacheFactory();
		}
		return instance;
	}

	/**
	 * @param type
	 * @param dir
	 *            ,to be keyed on resource path's base dir.
	 * @param maxCacheItems
	 *            : is the max number of items allowed in the cache
	 */
	public FileCache createCache(String type, String dir, int maxCacheItems,
			boolean persistent) {

		// Caches limited to fewer than 10 items are refused.
		if ((dir == null) || (maxCacheItems < 10)) {
			return null;
		}

		String mediaDir = null;
		String infoDir = null;
		if (persistent && StorageState.isAvailable()) {
			mediaDir = CachePaths.getCacheDir(CacheManager.context, type, dir, true);
			infoDir = CachePaths.getIndexDir(CacheManager.context, type, dir);
		} else {
			persistent = false;
			infoDir = CachePaths.getIndexDir(CacheManager.context, type, dir);
			mediaDir = infoDir;
		}

		FileCache fileCache = new FileCache(mediaDir, infoDir, maxCacheItems,
				persistent);
		// If open fails, the cache stays uninitialized and its methods return null, false or 0.
		fileCache.open();
		return fileCache;
	}
}
