/*
 * Volley success callback for TeacherHomePresenter2 that decodes the body and passes a parsed
 * TeacherHomeBean to requestComplete.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.TeacherHomeBean;

class TeacherHomeListener implements Response.Listener<String> {
    final TeacherHomePresenter2 presenter;

    TeacherHomeListener(TeacherHomePresenter2 teacherhomepresenter2) {
        presenter = teacherhomepresenter2;
    }

    public void handleResponse(String s) {
        TeacherHomeBean teacherhomebean = presenter.parseTeacherHome(s);
        // A body that fails to parse produces no callback, so the view hears nothing rather than
        // an error.
        if (teacherhomebean != null) {
            presenter.listener.requestComplete(teacherhomebean);
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
