/*
 * Handles the video request's response: a "0" status shows a not-found toast; any other status
 * parses the data into the presenter's demand and hands it to the view.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

class DemandVideoResponseListener implements Response.Listener<String> {

    final DemandPresenter presenter;

    DemandVideoResponseListener(DemandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        // An empty body yields no toast and no view callback.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        String status = JsonUtils.getJsonString(response, "status");
        // Only the exact text "0" is treated as not found; every other status value, including one
        // that is absent, goes on to parsing.
        if ("0".equals(status)) {
            ToastUtil.show2(presenter.getActivity(), "找不到该视频");
        } else {
            presenter.demand = presenter.parseDemand(response);
            // When parsing yields null, requestComplete is skipped and the view gets no callback.
            if (presenter.demand != null)
                presenter.view.requestComplete(presenter.demand);
        }
    }
}
