/*
 * Wraps a TaskAction so that run executes on the calling thread, while postRun travels through a
 * Handler and reaches the wrapped action on the thread that built this object.
 */
package com.lordenor.jyapp.util;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.lordenor.jyapp.util.HandleTask.TaskAction;

public class SimpleTaskAction<T> implements Callback, TaskAction<T> {
	private Handler mHanlder;

	private final TaskAction<T> mAction;

	public SimpleTaskAction(TaskAction<T> action) {
		super();
		this.mAction = action;
		// The Handler binds to the constructing thread's Looper, so the object must be built on a
		// thread that has one, usually the main thread.
		mHanlder = new Handler(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mAction != null) {
			mAction.postRun(msg.obj != null ? (T) msg.obj : null);
		}
		return true;
	}

	@Override
	public void postRun(T result) {
		Message msg = mHanlder.obtainMessage();
		msg.obj = result;
		mHanlder.sendMessage(msg);
	}

	@Override
	public T run() {
		return mAction != null ? mAction.run() : null;
	}
}
