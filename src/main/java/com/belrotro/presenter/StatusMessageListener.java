/*
 * Volley success listener for StatusPresenter3. It reads the "status" field of the JSON reply and
 * sends the "msg" field to the callback: to onError for "1" and to onSuccess for "0".
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class StatusMessageListener implements Response.Listener<String> {

    StatusMessageListener(StatusPresenter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String s) {
        if (!TextUtils.isEmpty(s)) {
            String status = JsonUtils.getJsonString(s, "status");
            // An empty body, or any status other than "1" or "0", produces no callback at all.
            if ("1".equals(status)) {
                owner.callback.onError(JsonUtils.getJsonString(s, "msg"));
            }
            if ("0".equals(status)) {
                owner.callback.onSuccess(JsonUtils.getJsonString(s, "msg"));
            }
        }
    }

    final StatusPresenter3 owner;

}
