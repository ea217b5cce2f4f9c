/*
 * Volley success callback for StudentPresenter that maps the status field of a student-list reply
 * onto the view's paging callbacks. An empty body produces no callback at all.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.StudentBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class StudentListListener implements Response.Listener<String> {
    final StudentPresenter presenter;

    StudentListListener(StudentPresenter studentpresenter) {
        presenter = studentpresenter;
    }

    public void handleResponse(String s) {
        if (!TextUtils.isEmpty(s)) {
            // The list is parsed for every non-empty body but reaches the view only when status is
            // "1".
            List<StudentBean> list = presenter.parseStudents(s);
            String s1 = JsonUtils.getJsonString(s, "status");
            // Status "2" ends paging and "1" appends the list; any other status value, such as
            // "0", falls through to onRefreshSuccess(null).
            if ("2".equals(s1)) {
                presenter.view.onLoadEnd();
            } else if ("1".equals(s1)) {
                presenter.view.onLoadMoreSuccess(list);
            } else {
                presenter.view.onRefreshSuccess(null);
            }
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
