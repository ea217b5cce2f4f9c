/*
 * Handles a successful course reload by branching on the response's "status" string to end
 * loading, append a parsed page, or signal a null refresh.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.CourseConterBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CourseStatusResponseListener implements Response.Listener<String> {

    final CourseListPresenter presenter;

    CourseStatusResponseListener(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        // An empty or null body returns before the status is read, so none of the three view
        // callbacks fire.
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        // Status "2" shows empty; "1" appends the parsed list, which is null if parsing failed;
        // any other status calls onRefreshSuccess(null).
        if ("2".equals(status))
            presenter.callback.onLoadEnd();
        else if ("1".equals(status)) {
            List<CourseConterBean> list = presenter.parseCourses(response);
            presenter.callback.onLoadMoreSuccess(list);
        } else
            presenter.callback.onRefreshSuccess(null);
    }
}
