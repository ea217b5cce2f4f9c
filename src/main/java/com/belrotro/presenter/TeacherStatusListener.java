/*
 * Volley success listener for the status submission. It reads "status" from the JSON reply and
 * sends "msg" to onError for "1" or to onSuccess for "0"; an empty body or any other status
 * triggers no callback.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class TeacherStatusListener implements Response.Listener<String> {

    TeacherStatusListener(TeacherHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleStatus(response);
    }

    public void handleStatus(String s) {
        if (!TextUtils.isEmpty(s)) {
            String status = JsonUtils.getJsonString(s, "status");
            if ("1".equals(status)) {
                owner.callback.onError(JsonUtils.getJsonString(s, "msg"));
            }
            if ("0".equals(status)) {
                owner.callback.onSuccess(JsonUtils.getJsonString(s, "msg"));
            }
        }
    }

    final TeacherHomePresenter owner;
}
