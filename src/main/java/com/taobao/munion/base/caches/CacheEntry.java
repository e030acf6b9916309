/*
 * A CacheItem variant that also carries a body stream and its byte size; it can be built by
 * copying metadata from another CacheItem, and it judges its own expiry.
 */
package com.taobao.munion.base.caches;

import java.io.InputStream;

/**
 * cache entry
 */

public class CacheEntry extends CacheItem {
	private static final long STALE_THRESHOLD_MS = 30 * 60 * 1000; // 60000 * 30  半小时
	public static final long ONE_WEEK_MS = 7 * 24 * 60 * 60 * 1000; // 604800000 一周
	public static final long HALF_HOUR_MS = 30 * 60 * 1000; // 1800000 半小时

	public static CacheEntry fromCacheItem(CacheItem ci) {
		CacheEntry entry = new CacheEntry();
		// A null item yields an entry with no metadata set, and the stream and byteSize are not
		// copied.
		if (ci != null) {
			entry.setEtag(ci.getEtag());
			entry.setExpireTime(ci.getExpireTime());
			entry.setLastModified(ci.getLastModified());
			entry.setFileName(ci.getFileName());
			entry.setMimeType(ci.getMimeType());
			entry.setEncoding(ci.getEncoding());
		}
		return entry;
	}

	public long byteSize;

	public InputStream stream;

	public boolean isExpired() {
		long delta = this.getExpireTime() - System.currentTimeMillis();
		if (delta < 0) {
			return true;
		}
		// Short-lived MIME types also count as expired when their expiry lies more than half an
		// hour ahead; e.g. 40 minutes remaining gives true and 20 minutes gives false.
		if (ResourceUtils.isShortLivedType(this.getMimeType())) {
			return (delta > STALE_THRESHOLD_MS);
		} else {
			return false;
		}
	}
}
