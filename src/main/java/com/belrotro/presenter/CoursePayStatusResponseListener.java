/*
 * Handles a successful pay-status response by branching on its "status" string, either appending a
 * parsed page of CoursePayBean items or ending loading.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.CoursePayBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CoursePayStatusResponseListener implements Response.Listener<String> {

    final CoursePayPresenter presenter;

    CoursePayStatusResponseListener(CoursePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        // An empty or null body returns at once, so the view gets no callback of any kind for it.
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        // Every status other than "0" appends; if parsing fails, null is appended. "0" ends loading.
        if (!"0".equals(status)) {
            List<CoursePayBean> list = presenter.parsePayList(response);
            presenter.callback.onLoadMoreSuccess(list);
        } else {
            presenter.callback.onLoadEnd();
        }
    }
}
