/*
 * Calls onLoadFinish when the like response has status "1"; other statuses and empty bodies
 * produce no callback, so the view hears nothing in those cases.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.utils.JsonUtils;

class ZanResponseListener implements Listener<String> {
	
	final ZanPresenter presenter;
	
	ZanResponseListener(ZanPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		if(!TextUtils.isEmpty(json)){
			String status = JsonUtils.getJsonString(json, "status");
			if("1".equals(status)){
				presenter.zanView.onLoadFinish();
			}
		}
	}

}
