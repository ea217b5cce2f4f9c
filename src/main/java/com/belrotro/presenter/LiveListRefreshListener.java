/*
 * Handles fetchLiveList responses the same way LiveListListener does, but delivers the
 * date-grouped list through onLoadMoreSuccess; status "2" ends loading instead.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class LiveListRefreshListener implements Response.Listener<String> {

    final LiveListPresenter presenter;

    LiveListRefreshListener(LiveListPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleLiveListRefresh(String response) {
        String status = JsonUtils.getJsonString(response, "status");
        if ("2".equals(status)) {
            presenter.view.onLoadEnd();
        } else {
            // Replaces the whole shared list, so liveList keeps no items from earlier responses.
            presenter.liveList = presenter.parseLiveList(response);
            if (presenter.liveList != null) {
                presenter.sortByDate();
                presenter.view.onLoadMoreSuccess(presenter.liveList);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleLiveListRefresh(response);
    }
}
