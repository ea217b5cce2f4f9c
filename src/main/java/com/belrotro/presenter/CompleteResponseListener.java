/*
 * Success listener for RequestPresenter that passes the reply's status value itself, not a
 * message, to requestComplete.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class CompleteResponseListener implements Response.Listener {
	final RequestPresenter holder;

	CompleteResponseListener(RequestPresenter presenter) {
		this.holder = presenter;
	}

	public void handleComplete(String s) {
		String status = JsonUtils.getJsonString(s, "status");
		// An empty or missing status produces no callback at all, so the caller sees neither
		// completion nor error.
		if (!TextUtils.isEmpty(status)) {
			holder.callback.requestComplete(status);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleComplete((String) response);
	}
}
