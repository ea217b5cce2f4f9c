package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class StatusResponseListener implements Response.Listener<String> {

    final StatusPresenter presenter;

    StatusResponseListener(StatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        // An empty body triggers neither onCommentSuccess nor onCommentFailure.
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        // Only the exact text "1" is a success; any other status value is a failure.
        if ("1".equals(status))
            presenter.callback.onCommentSuccess();
        else
            presenter.callback.onCommentFailure();
    }
}
