/*
 * Handles a successful course-list response. An expired token asks the view to reload; otherwise
 * the parsed list goes to onRefreshSuccess, or onLoadEnd when nothing usable came back.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.CourseConterBean;

import java.util.ArrayList;
import java.util.List;

class CourseListResponseListener implements Response.Listener<String> {

    final CourseListPresenter presenter;

    CourseListResponseListener(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if (presenter.checkTokenExpired(response)) {
            presenter.callback.reload();
        } else {
            List<CourseConterBean> list = presenter.parseCourses(response);
            // A failed parse is turned into an empty list, so it ends in onLoadEnd exactly like a
            // genuinely empty "data" array.
            if (list == null)
                list = new ArrayList<>();
            if (list.size() == 0)
                presenter.callback.onLoadEnd();
            else
                presenter.callback.onRefreshSuccess(list);
        }
    }
}
