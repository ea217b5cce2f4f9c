/*
 * Turns the pay-status response into a boolean for payView.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusListener implements Listener<String> {

	final PayPresenter presenter;
	PayStatusListener(PayPresenter presenter){
		this.presenter = presenter;
	}
	
	@Override
	public void onResponse(String json) {
		if(!TextUtils.isEmpty(json)){
			String status = JsonUtils.getJsonString(json, "status");
			// Only status "1" is read, and its "data" member must be a boolean, so
			// {"status":"1","data":true} gives isPay(true). If that member is missing or not a
			// boolean, the exception is dropped and no callback runs. Other statuses show a
			// failure toast.
			if("1".equals(status)){
				try {
					JSONObject data = new JSONObject(json);
					boolean isPay = data.getBoolean("data");
					presenter.payView.isPay(isPay);
				} catch (JSONException e) {
				}
			}else{
				ToastUtil.show2(presenter.getActivity(), "获取信息失败");
			}
		}
	}

}
