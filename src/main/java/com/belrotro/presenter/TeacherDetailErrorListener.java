/*
 * On a failed detail request it calls onRefreshSuccess(null) rather than an error callback, so the
 * view sees the failure as a null list.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherDetailErrorListener implements Response.ErrorListener {

    final TeacherPresenter presenter;

    TeacherDetailErrorListener(TeacherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onRefreshSuccess(null);
    }
}
