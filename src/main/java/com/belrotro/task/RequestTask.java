/*
 * Posts form keys and values, via HttpRequester, to the URL passed as the first execute argument,
 * on a worker thread. Back on the UI thread, it reports the response's "status" field to a
 * RequestCallback. sendRequest and handleResult are protected, so a subclass can override either
 * step.
 */
package com.belrotro.task;

import android.os.AsyncTask;

import com.belrotro.base.RequestCallback;
import com.belrotro.utils.HttpRequester;
import com.belrotro.utils.JsonUtils;

import java.util.List;

/**
 * 异步请求
 * 
 */
public class RequestTask extends AsyncTask<String, Void, String> {
	private List<String[]> keys;
	private List<String[]> values;
	private RequestCallback callback;

	public RequestTask(List<String[]> keys, List<String[]> values,RequestCallback callback) {
		this.keys = keys;
		this.values = values;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String sendRequest(String... params) {
		// Only params[0] is used; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException.
		return new HttpRequester().post(params[0], keys, values);
	}

	protected void handleResult(String result) {
		// A null response from HttpRequester is reported as an error with an empty message.
		if (result == null) {
			callback.requestError("");
			return;
		}
		String status = JsonUtils.getJsonString(result, "status");
		// Status "1" and "0" both go to requestComplete carrying that status string; a missing or
		// different status goes to requestError.
		if ("1".equals(status)) {
			callback.requestComplete("1");
		} else if ("0".equals(status)) {
			callback.requestComplete("0");
		} else {
			callback.requestError("");
		}
	}

	
}
