package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

/**
 * Volley success listener for DemandPresenter. It passes a non-empty raw body to the view's
 * onError.
 */
class StatusResponseListener2 implements Response.Listener {
	final DemandPresenter presenter;

	StatusResponseListener2(DemandPresenter handler) {
		this.presenter = handler;
	}

	/**
	 * The whole raw body is handed to onError, not the parsed status value. Null or empty
	 * bodies are dropped.
	 */
	public void handleStatus(String s) {
		if (!TextUtils.isEmpty(s)) {
			JsonUtils.getJsonString(s, "status");
			this.presenter.view.onError(s);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleStatus((String) response);
	}
}
