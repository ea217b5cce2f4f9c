package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseStatusErrorListener implements Response.ErrorListener {

    final CourseListPresenter presenter;

    CourseStatusErrorListener(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error calls onRefreshSuccess(null), the same as an unknown status.
        presenter.callback.onRefreshSuccess(null);
    }
}
