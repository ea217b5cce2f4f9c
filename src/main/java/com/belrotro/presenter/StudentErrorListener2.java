/*
 * Volley error callback for StudentPresenter that signals a failed load by calling
 * onRefreshSuccess(null) on the view, the same call StudentListListener makes for an unrecognised
 * status.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StudentErrorListener2 implements Response.ErrorListener {
    final StudentPresenter presenter;

    StudentErrorListener2(StudentPresenter studentpresenter) {
        presenter = studentpresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        presenter.view.onRefreshSuccess(null);
    }
}
