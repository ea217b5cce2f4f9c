/*
 * Error half of the listener pair used by loadPayStatus; it drops the VolleyError and its message,
 * so the view must accept a null list.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CoursePayStatusErrorListener implements Response.ErrorListener {

    final CoursePayPresenter presenter;

    CoursePayStatusErrorListener(CoursePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any request error calls onRefreshSuccess(null).
        presenter.callback.onRefreshSuccess(null);
    }
}
