/*
 * Handles the server reply to a crash-log upload. It logs any non-empty body and deletes the local
 * crash file only when status is "1".
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.LogUtils;

/**
 * 崩溃日志上传服务器成功
 *
 */
class SaveResultListener implements Listener<String> {

	final AppHelper presenter;
	
	SaveResultListener(AppHelper presenter) {
		this.presenter = presenter;
	}
	
	public void handleSaveResult(String t) {
		if (!TextUtils.isEmpty(t)) {
			LogUtils.logInfo(t);
			String status = JsonUtils.getJsonString(t, "status");
			if ("1".equals(status)) {
				// Any other status, or an empty body, leaves the crash file in place.
				presenter.deleteCrashFile();
			}
		}
	}

	@Override
	public void onResponse(String response) {
		handleSaveResult(response);
	}
}
