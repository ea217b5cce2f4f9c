/*
 * Handles the refresh of the teacher list. An empty body is ignored, status "2" ends loading, "1"
 * refreshes the view with the parsed list, and any other status refreshes it with null.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.FindTeacherBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class TeacherListener implements Response.Listener<String> {

    final TeacherPresenter presenter;

    TeacherListener(TeacherPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleTeachers(String response) {
        if (TextUtils.isEmpty(response)) return;
        String status = JsonUtils.getJsonString(response, "status");
        if ("2".equals(status)) {
            presenter.view.onLoadEnd();
        } else if ("1".equals(status)) {
            List<FindTeacherBean> dataList = presenter.parseTeachers(response);
            // A failed parse is passed on as null here, whereas TeacherDetailListener skips the
            // callback in that case.
            presenter.view.onRefreshSuccess(dataList);
        } else {
            presenter.view.onRefreshSuccess(null);
        }
    }

    @Override
    public void onResponse(String response) {
        handleTeachers(response);
    }
}
