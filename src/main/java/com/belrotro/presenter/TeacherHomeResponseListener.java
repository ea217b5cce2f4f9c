/*
 * Volley success listener that parses the teacher home JSON through the presenter and passes the
 * bean to requestComplete. When parsing gives null, no callback is made.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.TeacherHomeBean;

class TeacherHomeResponseListener implements Response.Listener<String> {

    TeacherHomeResponseListener(TeacherHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    void handleResponse(String json) {
        TeacherHomeBean teacherHomeBean = owner.parseTeacherHome(json);
        if (teacherHomeBean != null) {
            owner.callback.requestComplete(teacherHomeBean);
        }
    }

    final TeacherHomePresenter owner;
}
