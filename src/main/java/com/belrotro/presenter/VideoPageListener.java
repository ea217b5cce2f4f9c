/*
 * Volley success callback for TeachVideoPresenter.loadVideoPage that maps the reply's status field
 * onto the view's paging callbacks, in the same way StudentListListener does for students.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.TeachVideoBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class VideoPageListener implements Response.Listener<String> {
    final TeachVideoPresenter presenter;

    VideoPageListener(TeachVideoPresenter teachvideopresenter) {
        presenter = teachvideopresenter;
    }

    /**
     * An empty body is dropped with no callback. Status "2" shows the empty state, "1" appends,
     * and anything else falls back to onRefreshSuccess(null).
     */
    public void handleResponse(String s) {
        if (!TextUtils.isEmpty(s)) {
            // parseVideos runs before the status check, so with status "1" and an unreadable
            // "data" array, onLoadMoreSuccess receives null.
            List<TeachVideoBean> list = presenter.parseVideos(s);
            String s1 = JsonUtils.getJsonString(s, "status");
            if ("2".equals(s1)) {
                presenter.listener.onLoadEnd();
            } else if ("1".equals(s1)) {
                presenter.listener.onLoadMoreSuccess(list);
            } else {
                presenter.listener.onRefreshSuccess(null);
            }
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
