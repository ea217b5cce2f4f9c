/*
 * Forwards a failed course-list request from CourseListPresenter to its view, handing the
 * VolleyError's message, which may be null, to onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseListErrorListener implements Response.ErrorListener {

    final CourseListPresenter presenter;

    CourseListErrorListener(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.callback.onError2(error.getMessage());
    }
}
