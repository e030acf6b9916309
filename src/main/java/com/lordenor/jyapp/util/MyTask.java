/*
 * Base AsyncTask whose background step is the subclass's startTask. An optional listener gets the
 * result after execution if it is an OperateResultListener, and the progress values if it is an
 * OperatePublishListener.
 */
package com.lordenor.jyapp.util;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.App;

public abstract class MyTask<E> extends AsyncTask<Void, E, E> {
	/**
	 * Zero, so startTask runs without delay.
	 */
	private static final int SLEEP_TIME = 0;
	private String msg;
	private OperateListener<E> listener = null;

	public static interface OperateListener<T> {
		public T operate();
	}

	public static interface OperateResultListener<T> extends OperateListener<T> {

		public void result(T result);
	}

	public static interface OperatePublishListener<T> {
		public void publish(T t);
	}

	public MyTask() {
		this(null);
	}

	public MyTask(OperateListener<E> listener) {
		// msg is still null at this point, so it always takes the app's loading string.
		this.msg = TextUtils.isEmpty(msg) ? App.getAppContext().getString(
				R.string.loading) : msg;
		this.listener = listener;
	}

	@Override
	protected E doInBackground(Void... params) {
		SystemClock.sleep(SLEEP_TIME);
		return startTask();
	}

	@Override
	protected void onPostExecute(E result) {
		super.onPostExecute(result);
		// Runs on the main thread after startTask returns.
		if (this.listener != null
				&& this.listener instanceof OperateResultListener) {
			((OperateResultListener) this.listener).result(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(E... values) {
		super.onProgressUpdate(values);
		// Only a listener that implements both interfaces gets here, because the field's type is
		// OperateListener; publish receives the whole values array.
		if (this.listener != null
				&& this.listener instanceof OperatePublishListener) {
			((OperatePublishListener) this.listener).publish(values);
		}
	}

	public abstract E startTask();

}
