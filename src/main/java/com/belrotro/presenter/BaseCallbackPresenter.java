package com.belrotro.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;
import com.belrotro.utils.JsonUtils;

/**
 * ActivityHelper subclass that keeps the given RequestCallback<String> in a private field and
 * sends GET requests for it: status "1" gives requestComplete(msg), any other reply or an error
 * requestError.
 */
public class BaseCallbackPresenter extends ActivityHelper {
	private RequestCallback<String> callback;

	public BaseCallbackPresenter(Activity activity,
			RequestCallback<String> stringRequestCallback) {
		super(activity);
		this.callback = stringRequestCallback;
	}

	public void sendRequest(String url) {
		MyApplication.StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if ("1".equals(JsonUtils.getJsonString(response, "status"))) {
					callback.requestComplete(JsonUtils.getJsonString(response, "msg"));
				} else {
					callback.requestError(JsonUtils.getJsonString(response, "msg"));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.requestError(error.getMessage());
			}
		});
	}
}
