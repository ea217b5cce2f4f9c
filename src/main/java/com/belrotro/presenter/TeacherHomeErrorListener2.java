/*
 * Volley error callback for TeacherHomePresenter2 that passes the VolleyError's message to the
 * view's requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TeacherHomeErrorListener2 implements Response.ErrorListener {
    final TeacherHomePresenter2 presenter;

    TeacherHomeErrorListener2(TeacherHomePresenter2 teacherhomepresenter2) {
        presenter = teacherhomepresenter2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        presenter.listener.requestError(volleyerror.getMessage());
    }
}
