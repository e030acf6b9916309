/*
 * Runs a listener's work through an anonymous MyTask. startTask returns the value of
 * listener.operate() as the task result. onPostExecute passes that result to result() only when it
 * is non-null and the listener also implements OperateResultListener, and a null listener gives a
 * null result with no callback.
 */
package com.lordenor.jyapp.util;

/**
 * 异步任务计算帮手
 * 
 */
public class AsyncHelper {

    public static <T> void executor(final MyTask.OperateListener<T> listener) {
        new MyTask(listener) {

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (null != result) {
                    if (null != listener && listener instanceof OperateResultListener) {
                        ((OperateResultListener<Object>) listener).result(result);
                    }
                }
            }

            @Override
            public Object startTask() {
                if (null != listener) {
                    if (listener instanceof OperateListener) {
                        Object params = listener.operate();
                        return params;
                    }

                    if (listener instanceof OperatePublishListener) {
                        ((OperatePublishListener<T>) listener).publish(null);
                    }
                }
                return null;
            }
        }.execute();
    }

}
