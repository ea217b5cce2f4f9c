/*
 * Forwards a failed pay-list request from CoursePayPresenter to its view, handing the
 * VolleyError's message, which may be null, to onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CoursePayErrorListener implements Response.ErrorListener {

    final CoursePayPresenter presenter;

    CoursePayErrorListener(CoursePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.callback.onError2(error.getMessage());
    }
}
