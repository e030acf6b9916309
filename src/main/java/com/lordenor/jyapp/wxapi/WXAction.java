package com.lordenor.jyapp.wxapi;

import java.util.HashMap;

/**
 * The actions waiting for WeChat's answer to a request, by the request's transaction: WXEntryActivity
 * runs (and drops) the action when WeChat reports the share done.
 */
public class WXAction {

	private static final WXAction INSTANCE = new WXAction();

	private final HashMap<String, Runnable> actions = new HashMap<String, Runnable>();

	private WXAction() {
	}

	public static WXAction getInstance() {
		return INSTANCE;
	}

	/** Runs runnable once the request with this transaction succeeds. */
	public synchronized void append(String transaction, Runnable runnable) {
		// A second action for the same transaction replaces the first.
		actions.put(transaction, runnable);
	}

	/**
	 * Called with WeChat's answer to the request: on success its action runs; either way it is
	 * dropped.
	 */
	public void onResult(String transaction, boolean success) {
		Runnable runnable;
		synchronized (this) {
			// The action is taken out under the lock but run outside it.
			runnable = actions.remove(transaction);
		}
		// On failure or an unknown transaction, nothing runs.
		if (success && runnable != null) {
			runnable.run();
		}
	}
}
