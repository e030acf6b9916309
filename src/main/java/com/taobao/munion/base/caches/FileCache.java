/*
 * Keeps a bounded set of cached files in one directory, holding their metadata both in an
 * insertion-ordered map and as newline-terminated records in an index file that stays locked while
 * open. open() must succeed first: it creates the directories and index file, takes the lock, and
 * loads and compacts the records before setting the flag that every other public method checks.
 * putEntry stores the bytes and then adds or rewrites the record through CacheItemCodec. Reads
 * move a key to the end of the map, so the entry dropped when the limit is exceeded is the first
 * in map order.
 */
package com.taobao.munion.base.caches;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * FileCache
 */
public class FileCache {
	public static final int ACTION_READ = 1;
	public static final int ACTION_UPDATE = 2;
	public static final int ACTION_DELETE = 3;
	public static final int ACTION_ADD = 4;
	private String cacheDir;
	private String infoDir;
	/**
	 * Keyed by file name, so remove-then-put moves a key to the end and the first key is the least
	 * recently added or read.
	 */
	private Map<String, CacheItem> entries;
	private static String TAG = "FileCache";

	private boolean autoClear = true;

	private int maxEntries = 100;

	private static final String INFO_FILE_NAME = "wv_web_info.dat";
	private boolean initialized;

	private RandomAccessFile randomAccessFile;

	private FileChannel channel;

	private FileLock fileLock;

	private boolean persistent;

	public FileCache(String cacheDir, String infoDir, int maxEntries,
			boolean persistent) {
		this.entries = Collections
				.synchronizedMap(new LinkedHashMap<String, CacheItem>());
		this.cacheDir = cacheDir;
		this.infoDir = infoDir;
		this.maxEntries = maxEntries;
		this.persistent = persistent;
		this.initialized = false;
	}

	private void trimToSize(int size) {
		if (entries.size() > size) {
			evictExcess();
		}
	}

	/**
	 * Walks the map from its oldest key, counting down from the current size, and collects entries
	 * until the countdown falls below maxEntries; e.g. 105 entries with a limit of 100 collect 6,
	 * leaving 99. Items are gathered first and removed afterwards so the map is not changed while
	 * it is being iterated.
	 */
	private void evictExcess() {
		ArrayList<CacheItem> list = new ArrayList<CacheItem>();
		Set<Map.Entry<String, CacheItem>> entrys = entries.entrySet();
		int start = entries.size();
		for (Map.Entry<String, CacheItem> entry : entrys) {
			if (start < maxEntries) {
				break;
			}
			CacheItem item = entry.getValue();
			if (item != null) {
				list.add(item);
			}
			--start;
		}
		for (CacheItem item : list) {
			removeEntry(item.getFileName());
		}
	}

	private boolean loadIndex() {
		boolean bRet = true;
		long startTime = System.currentTimeMillis();
		byte[] data = null;
		try {
			// Reads the whole index file at once; on an I/O error data stays null and open()
			// fails.
			ByteBuffer buf = ByteBuffer.allocate((int) channel.size());
			channel.read(buf);
			data = buf.array();
		} catch (IOException e) {

		}
		long endTime = System.currentTimeMillis();
		if (data != null) {
			boolean dirty = false;
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// after each line break the search for the next one resumes 128 bytes further on
			for (int start = 0, i = 128; i < data.length; ++i) {
				if (data[i] == '\n') {
					// A record is the bytes from start up to the newline; e.g. a newline at 300
					// sets start to 301, and the next byte checked is 429.
					CacheItem entry = CacheItemCodec.parse(data, start, i - start);
					if (entry == null) {
						dirty = true;
						start = i + 1;
						i += 128;
						continue;
					}
					String name = entry.getFileName();
					// Accepted records are copied into the compacted buffer, and each record's
					// position is its offset there; for a repeated file name only the first record
					// is kept.
					if (!entries.containsKey(name)) {
						entry.setPosition(os.size());
						entries.put(name, entry);
						os.write(data, start, i - start + 1);
					} else {
						dirty = true;
					}
					start = i + 1;
					i += 128;
				}
			}
			startTime = System.currentTimeMillis();
			// When nothing was dropped, the buffer matches the file and the positions already fit
			// it; otherwise the file is replaced by the buffer so that they fit again.
			if (dirty) {
				try {
					channel.truncate(0);
					channel.position(0);
					ByteBuffer buffer = ByteBuffer.wrap(os.toByteArray());
					buffer.position(0);
					channel.write(buffer);
				} catch (IOException e) {

				}
			}
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			bRet = false;
		}
		return bRet;
	}

	public CacheItem getEntry(String key) {
		if (!initialized) {
			return null;
		}
		CacheItem item = entries.get(key);
		if (item == null) {
			return null;
		}
		File file = new File(cacheDir, key);
		if (!file.exists()) {
			// 文件不存在时删除索引记录
			CacheItemCodec.writeIndex(ACTION_DELETE, item, channel);
			entries.remove(key);
			return null;
		}
		return item;
	}

	public String getCacheDir() {
		return cacheDir;
	}

	public void updateEntry(CacheItem item) {
		if (!initialized) {
			return;
		}
		if (item == null) {
			return;
		}
		String key = item.getFileName();
		if (key == null) {
			return;
		}
		// Only keys already indexed are updated: reusing the stored position lets writeIndex
		// overwrite that record in place, and the map keeps the item writeIndex returns.
		CacheItem originalItem = entries.get(key);
		if (originalItem != null) {
			item.setPosition(originalItem.getPosition());
			CacheItem tempItem = null;
			tempItem = CacheItemCodec.writeIndex(ACTION_UPDATE, item, channel);
			entries.put(key, tempItem);
		}
	}

	public boolean putEntry(CacheItem ci, ByteBuffer buf) {
		if (ci == null) {
			return false;
		}
		String key = ci.getFileName();
		if (key == null) {
			return false;
		}
		if (!this.initialized) {
			return false;
		}

		File file = new File(cacheDir, key);
		boolean writeSuccess = false;
		try {
			writeSuccess = FileUtils2.writeFile(file, buf);
		} catch (StorageException e) {
			// On a storage failure, e.g. a full card, every cached file is removed through clear()
			// and the write is tried once more.
			if (autoClear) {
				clear();
				// clear the file which sd card was full.
				try {
					writeSuccess = FileUtils2.writeFile(file, buf);
				} catch (StorageException e1) {
					writeSuccess = false;
					e1.printStackTrace();
				}
			}
		}
		if (writeSuccess) {
			try {
				CacheItem originalItem = entries.get(key);
				CacheItem tempItem = null;
				if (originalItem != null) {

					ci.setPosition(originalItem.getPosition());
					tempItem = CacheItemCodec.writeIndex(ACTION_UPDATE, ci, channel);
					entries.put(key, tempItem);
				} else {
					// 添加
					tempItem = CacheItemCodec.writeIndex(ACTION_ADD, ci, channel);
					entries.put(key, tempItem);
				}
			} finally {
				// Runs even if writing the index throws, and removes at most one entry, the first
				// in map order.
				if (entries.size() > maxEntries) {
					Iterator<Map.Entry<String, CacheItem>> iter = entries
							.entrySet().iterator();
					Map.Entry<String, CacheItem> entry;
					if (iter.hasNext()) {
						entry = iter.next();
						removeEntry(entry.getValue().getFileName());
					}
				}
			}

			return true;
		}
		return false;
	}

	public boolean getPersistent() {
		return persistent;
	}

	public byte[] readEntry(String key) {
		if (!initialized) {
			return null;
		}
		CacheItem item = entries.get(key);
		if (item == null) {
			return null;
		}
		// Removing and re-adding the key moves it to the end of the map, so a read entry becomes
		// the last candidate for removal in putEntry.
		entries.remove(key);
		CacheItem tempItem = null;
		tempItem = CacheItemCodec.writeIndex(ACTION_READ, item, channel);
		entries.put(key, tempItem);
		// 读取文件
		return FileUtils2.readFile(new File(cacheDir, key));
	}

	public int size() {
		if (!initialized) {
			return 0;
		}
		return entries.size();
	}

	public boolean removeEntry(String key) {
		if (!initialized) {
			return false;
		}
		if (key == null) {
			return false;
		}
		long deleteBegin = System.currentTimeMillis();
		File file = new File(cacheDir, key);
		boolean deleteSuccess = false;
		if (file.isFile()) {
			deleteSuccess = file.delete();
		}
		// A file that could not be deleted keeps its index record; a file that was already missing
		// still lets the record be dropped.
		if (!deleteSuccess && file.exists()) {
			return deleteSuccess;
		}
		CacheItem item = entries.get(key);
		if (item == null) {
			return deleteSuccess;
		}
		CacheItemCodec.writeIndex(ACTION_DELETE, item, channel);
		entries.remove(key);
		return true;
	}

	public synchronized boolean open() 
	{
		if (initialized) 
		{
			return true;
		}
		File indexFile = new File(infoDir, INFO_FILE_NAME);
		if (!indexFile.exists()) 
		{
			new File(infoDir).mkdirs();
			try 
			{
				indexFile.createNewFile();
			} catch (IOException e) {
				return false;
			}
		}

		// 创建目录,确保在断点的时候数据目录已经创建
		new File(cacheDir).mkdirs();

		try 
		{
			String indexPath = indexFile.getAbsolutePath();
			randomAccessFile = new RandomAccessFile(indexPath, "rw");
			if (channel == null) {
				channel = randomAccessFile.getChannel();
			}
			// tryLock returns null when another program holds the lock and throws when this JVM
			// already holds it; either way open() fails.
			fileLock = channel.tryLock();
			if (fileLock == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		long startTime = System.currentTimeMillis();
		// index
		if (!loadIndex()) {
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return false;
		}
		// The flag is set before trimming because removeEntry and clear() do nothing while it is
		// false.
		initialized = true;
		trimToSize(maxEntries);
		if (entries.size() == 0) {
			// 确保缓冲数据被删除。
			clear();
		}
		return true;
	}

	public boolean clear()
	{
		if (!initialized) 
		{
			return false;
		}
		File cache = new File(cacheDir);
		String[] files = cache.list();
		boolean isAllSuccess = false;
		if (files != null) 
		{
			isAllSuccess = true;
			for (String file : files) 
			{
				// The index file is skipped, which matters when data and index share a directory,
				// as the factory sets up for non-persistent caches.
				if (new File(cacheDir, file).getAbsolutePath().equals(
						new File(infoDir, INFO_FILE_NAME).getAbsolutePath())) {
					continue;
				}
				// Files without an index record are still deleted, and the result is true only if
				// every removal reports success.
				isAllSuccess = removeEntry(file) & isAllSuccess;
			}
		}
		return isAllSuccess;
	}

	@Override
	protected void finalize() throws Throwable 
	{
		if (fileLock != null) 
		{
			fileLock.release();
		}
		if (randomAccessFile != null) 
		{
			try 
			{
				randomAccessFile.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		if (channel != null) 
		{
			try 
			{
				channel.close();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		super.finalize();
	}

}
