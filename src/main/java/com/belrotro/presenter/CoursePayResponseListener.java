/*
 * Handles a successful pay-list response. An expired token asks the view to reload; otherwise a
 * non-empty list refreshes the view and anything else ends loading.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.CoursePayBean;

import java.util.List;

class CoursePayResponseListener implements Response.Listener<String> {

    final CoursePayPresenter presenter;

    CoursePayResponseListener(CoursePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if (presenter.checkTokenExpired(response)) {
            presenter.callback.reload();
        } else {
            List<CoursePayBean> list = presenter.parsePayList(response);
            // A null result from a failed parse and an empty list both lead to onLoadEnd; only a
            // list with items reaches onRefreshSuccess.
            if (list == null)
                presenter.callback.onLoadEnd();
            else if (list.size() == 0)
                presenter.callback.onLoadEnd();
            else
                presenter.callback.onRefreshSuccess(list);
        }
    }
}
