/*
 * Runs a listener's operate() through a background MyTask, and passes the result to result() on
 * the main thread when the listener is an OperateResultListener.
 */
package com.lordenor.jyapp.util;

public class MyAsyncTask {

	public static <T> void executor(final MyTask.OperateListener<T> listener) {
		MyTask<T> task = new MyTask<T>(listener) {

			@Override
			public T startTask() {
				if (listener != null) {
					if (listener instanceof OperateListener) {
						return listener.operate();
					} else if (listener instanceof OperatePublishListener) {
						((OperatePublishListener) listener).publish(null);
					}
				}
				return null;
			}

			// Replaces MyTask's delivery with the same check, so a null listener gives a null
			// result and no callback.
			@Override
			protected void onPostExecute(T result) {
				if (listener != null
						&& listener instanceof OperateResultListener) {
					((OperateResultListener) listener).result(result);
				}
			}
		};
		task.execute();
	}
}
