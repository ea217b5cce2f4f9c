/*
 * Success path of DemandTagLoader.loadTag, which passes a parsed DemandTagBean to onTagSelected.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.DemandTagBean;
import com.belrotro.utils.JsonUtils;

class TagResponseListener implements Response.Listener {
	final DemandTagLoader presenter;

	TagResponseListener(DemandTagLoader holder) {
		this.presenter = holder;
	}

	public void handleTag(String s) {
		// Empty bodies and any status but "1" produce no callback. This calls the DemandTagBean
		// overload of onTagSelected, while the error path calls the String one.
		if (!TextUtils.isEmpty(s)
				&& "1".equals(JsonUtils.getJsonString(s, "status"))) {
			DemandTagBean tag = presenter.parseTag(s);
			presenter.callback.onTagSelected(tag);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleTag((String) response);
	}
}
