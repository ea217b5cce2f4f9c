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
        // An empty body triggers neither onStart nor onStop.
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        // Only the exact text "1" starts; any other status value stops.
        if ("1".equals(status))
            presenter.callback.onStart();
        else
            presenter.callback.onStop();
    }
}
