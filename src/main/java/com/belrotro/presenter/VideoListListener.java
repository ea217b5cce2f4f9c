/*
 * Volley success callback for TeachVideoPresenter.loadVideos that turns a reply into the view's
 * reload, end or refresh callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.TeachVideoBean;

import java.util.List;

class VideoListListener implements Response.Listener<String> {
    final TeachVideoPresenter presenter;

    VideoListListener(TeachVideoPresenter teachvideopresenter) {
        presenter = teachvideopresenter;
    }

    public void handleResponse(String s) {
        // When checkTokenExpired returns true the view reloads and the body is not parsed.
        if (presenter.checkTokenExpired(s)) {
            presenter.listener.reload();
        } else {
            List<TeachVideoBean> list = presenter.parseVideos(s);
            // A null list from an unreadable body produces no callback, while an empty "data"
            // array reaches onLoadEnd.
            if (list != null) {
                if (list.size() == 0) {
                    presenter.listener.onLoadEnd();
                } else {
                    presenter.listener.onRefreshSuccess(list);
                }
            }
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
