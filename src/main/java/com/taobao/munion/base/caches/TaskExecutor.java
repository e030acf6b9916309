/*
 * Runs cache work on one shared thread pool and keeps a static queue of read listeners that can
 * all be cancelled together.
 */
package com.taobao.munion.base.caches;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor for cache task
 */
public class TaskExecutor { 

	private static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();
	/**
	 * For example, 4 processors give a core size of 5 and a maximum of 9; because the work queue
	 * is unbounded, tasks beyond the core threads wait in it rather than starting more threads.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
	private static final int KEEP_ALIVE_MS = 500;
	private static TaskExecutor instance;
	private ExecutorService executor = null;
	public static ConcurrentLinkedQueue<CacheReadListener> callbacks = new ConcurrentLinkedQueue<CacheReadListener>();

	public synchronized static TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	private TaskExecutor() {
		if (executor == null) {
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
					KEEP_ALIVE_MS, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
		}
	}

	/**
	 * Cancels every listener queued so far and then empties the shared queue.
	 */
	public void flushCallbacks() {
		if (!callbacks.isEmpty()) {
			for (CacheReadListener callback : callbacks) {
				callback.cancel();
			};
		}
		callbacks.clear();
	}

	public void removeCallback(CacheReadListener callback) {
		if (callbacks != null) {
			if (callbacks.contains(callback)) {
				callbacks.remove(callback);
			}
		}
	}

	public void execute(Runnable command) {
		if (command != null) {
			executor.execute(command);
		}
	}

}
