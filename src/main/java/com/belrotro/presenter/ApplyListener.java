/*
 * Handles the apply-status response. An empty body is ignored, and only a "status" of "1" passes
 * the "msg" field to the view's requestComplete.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class ApplyListener implements Response.Listener<String> {

    final ApplyPresenter presenter;

    ApplyListener(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleApplyStatus(String response) {
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        // Any other status, including a null one, ends without any callback to the view.
        if ("1".equals(status)) {
            String msg = JsonUtils.getJsonString(response, "msg");
            presenter.view.requestComplete(msg);
        }
    }

    @Override
    public void onResponse(String response) {
        handleApplyStatus(response);
    }
}
