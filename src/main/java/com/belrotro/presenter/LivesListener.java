/*
 * Routes fetchLives responses. An expired token makes the view reload; otherwise parseLives
 * decides between onLoadEnd for an empty list and onRefreshSuccess for a non-empty one.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.LiveVideoBean;

import java.util.List;

class LivesListener implements Response.Listener<String> {

    final LiveApplyPresenter presenter;

    LivesListener(LiveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleLives(String response) {
        if (presenter.checkTokenExpired(response)) {
            presenter.view.reload();
            return;
        }
        List<LiveVideoBean> beanList = presenter.parseLives(response);
        // A null list from a parse failure triggers no callback.
        if (beanList != null) {
            if (beanList.size() == 0) {
                presenter.view.onLoadEnd();
            } else {
                presenter.view.onRefreshSuccess(beanList);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleLives(response);
    }
}
