/*
 * Success listener paired by `IncomePresenter.requestWithCallback`. It forwards the whole response
 * body to `requestComplete` only when the JSON status is "1".
 */
package com.belrotro.presenter;

import com.android.volley.Response.Listener;
import com.belrotro.base.RequestCallback;
import com.belrotro.utils.JsonUtils;

class StatusCallbackListener implements Listener<String> {
	final IncomePresenter presenter;
	private final RequestCallback callback;
	
	StatusCallbackListener(IncomePresenter presenter, RequestCallback callback) {
		this.presenter = presenter;
		this.callback = callback;
	}
	
	public void handleStatus(String t) {
		String status = JsonUtils.getJsonString(t, "status");
		// Any other status, or a missing one, produces no callback at all.
		if ("1".equals(status)) {
			callback.requestComplete(t);
		}
	}

	@Override
	public void onResponse(String response) {
		handleStatus(response);
	}
}
