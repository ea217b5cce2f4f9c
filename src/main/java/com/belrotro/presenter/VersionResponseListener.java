/*
 * Success path of FindDataLoader.checkVersion, which hands the reply to the VersionCallback given
 * for that call.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.inteface.VersionCallback;
import com.belrotro.utils.JsonUtils;

class VersionResponseListener implements Response.Listener {
	private final VersionCallback listener;
	final FindDataLoader presenter;

	VersionResponseListener(FindDataLoader dataLoader,
			VersionCallback versionCallback) {
		this.presenter = dataLoader;
		this.listener = versionCallback;
	}

	public void handleVersion(String response) {
		// Only status "1" calls back, and it passes the whole raw body, so the callback has to
		// parse it; other replies get no callback.
		if ("1".equals(JsonUtils.getJsonString(response, "status")))
			this.listener.getVersionComplete(response);
	}

	@Override
	public void onResponse(Object response) {
		handleVersion((String) response);
	}
}
