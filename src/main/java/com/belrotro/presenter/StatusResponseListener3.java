/*
 * Success callback for a ChatPresenter request whose reply carries a status and a msg.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class StatusResponseListener3 implements Response.Listener<String> {
    final ChatPresenter owner;

    StatusResponseListener3(ChatPresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Status "1" shows msg through showSuccess and "0" shows it through showFailure. Any
            // other status, and an empty body, show nothing.
            String status = JsonUtils.getJsonString(response, "status");
            if ("1".equals(status)) {
                String message = JsonUtils.getJsonString(response, "msg");
                this.owner.view.showSuccess(message);
            }

            if ("0".equals(status)) {
                String message = JsonUtils.getJsonString(response, "msg");
                this.owner.view.showFailure(message);
            }
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
