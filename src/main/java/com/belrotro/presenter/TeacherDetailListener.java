/*
 * Handles further teacher results. An empty body is ignored, status "2" ends loading, status "0"
 * does nothing, and any other status appends the parsed list through onLoadMoreSuccess.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class TeacherDetailListener implements Response.Listener<String> {

    final TeacherPresenter presenter;

    TeacherDetailListener(TeacherPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleTeacherDetail(String response) {
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        if ("2".equals(status)) {
            presenter.view.onLoadEnd();
        } else if (!"0".equals(status)) {
            List<FindTeacherBean> beanList = presenter.parseTeachers(response);
            // A failed parse gives null, and then no callback runs.
            if (beanList != null) {
                presenter.view.onLoadMoreSuccess(beanList);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleTeacherDetail(response);
    }
}
