/*
 * Passes the raw version-check reply to the VersionCallback only when its status field is "1"; any
 * other status, or none, is dropped without a message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class CheckVersionResponseListener implements Response.Listener<String> {

	final SettingsPresenter presenter;

	CheckVersionResponseListener(SettingsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResponse(String result) {
		String status = JsonUtils.getJsonString(result, "status");
		if ("1".equals(status)) {
			presenter.view.getVersionComplete(result);
		}
	}
}
