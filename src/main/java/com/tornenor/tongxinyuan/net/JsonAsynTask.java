/*
 * Base class for background tasks that pass their result to a WebServiceListener. Subclasses
 * supply doInBackground, and a null listener simply drops the result.
 */
package com.tornenor.tongxinyuan.net;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 后台执行 doInBackground, 结果在主线程交给 listener
 */
public abstract class JsonAsynTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected WebServiceListener<Result> listener;
	protected Context context;

	public JsonAsynTask(WebServiceListener<Result> listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected void onPostExecute(Result result) {
		if (listener != null) {
			listener.onComplete(result);
		}
	}
}
