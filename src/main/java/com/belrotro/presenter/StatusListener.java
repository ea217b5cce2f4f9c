/*
 * Reads the status field of a response and reports through the presenter's callback. Status "1" is
 * passed on as the string "1"; any other status passes the response's msg field instead.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.utils.JsonUtils;

/**
 * 提交申请、修改消息阅读信息
 *
 */
class StatusListener implements Listener<String> {

	final StatusPresenter2 presenter;
	
	StatusListener(StatusPresenter2 presenter) {
		this.presenter = presenter;
	}
	
	public void handleStatusResult(String t) {
		String status = JsonUtils.getJsonString(t, "status");
		// A missing or empty status produces no callback.
		if (!TextUtils.isEmpty(status)) {
			if ("1".equals(status)) {
				presenter.callback.requestComplete(JsonUtils.getJsonString(t, "status"));
			} else {
				presenter.callback.requestComplete(JsonUtils.getJsonString(t, "msg"));
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleStatusResult(response);
	}
}
