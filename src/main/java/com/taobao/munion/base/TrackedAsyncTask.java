/*
 * AsyncTask base that, while TaskTracer is enabled, opens a trace when constructed and ends it
 * after onResult has handled the result.
 */
package com.taobao.munion.base;

import android.os.AsyncTask;

public abstract class TrackedAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> 
{
	int traceId;
	
	public TrackedAsyncTask()
	{
		if(TaskTracer.isEnabled())
		{
			traceId=TaskTracer.begin(this);
		}
	}
	protected abstract void onResult(Result result);
	
	@Override
	protected final void onPostExecute(Result result)
	{
		onResult(result);
		if(TaskTracer.isEnabled())
		{
			TaskTracer.end(traceId);
		}
	}
}
