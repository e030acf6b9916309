/*
 * Serves cached bytes for a key as an InputStream, taking the underlying stream from the
 * CacheManager entry on the first bulk read. It tells a CacheReadListener once, through onStart,
 * that reading has begun. Reads go ahead only while the listener's status is 0, and otherwise
 * report end of stream.
 */
package com.taobao.munion.base.caches;

import java.io.IOException;
import java.io.InputStream;

public class CacheInputStream extends InputStream {
    private static final String TAG = "CacheWrapperStream";

    private InputStream stream;

    private CacheReadListener callback;

    /**
     * Set on the first bulk read so that onStart fires at most once per instance.
     */
    private boolean started = false;

    private String key;

    public CacheInputStream(String key, CacheReadListener callback) {
        this.key = key;
        this.callback = callback;
    }

    /**
     * Looks up the cache entry lazily and keeps its stream for later calls; returns -1 when no
     * entry exists for the key, so a missing entry reads as an empty stream.
     */
    private int readFromEntry(String key, byte[] b, int offset, int length) throws IOException {
        if (null == this.stream) {
            CacheEntry entry = CacheManager.getInstance().getEntry(key);
            if (null == entry) {
                return -1;
            }
            this.stream = entry.stream;
        }
        return this.stream.read(b, offset, length);
    }

    @Override
    public int available() throws IOException {
        return super.available();
    }

    @Override
    public void close() throws IOException {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException e) {
            } finally {
                // Clearing the reference even when close fails means a later read looks the entry
                // up again rather than using the closed stream.
                stream = null;
            }
        }
        super.close();
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return super.markSupported();
    }

    @Override
    public int read() {
        return 0;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        // onStart runs before the status check, so the listener is notified even when no data is
        // returned afterwards.
        if (!started) {
            started = true;
            if (null != this.callback) {
                this.callback.onStart();
            }
        }
        // only read while the listener is in its normal state
        return (null != this.callback && this.callback.status == 0) ? readFromEntry(key, b, offset, length)
                : -1;

    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return super.skip(n);
    }

}
