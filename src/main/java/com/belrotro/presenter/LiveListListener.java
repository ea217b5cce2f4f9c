/*
 * Handles the initial live-list load. Status "2" ends loading; any other status replaces the
 * presenter's liveList with the parsed list, inserts date headers through sortByDate, and
 * refreshes the view.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class LiveListListener implements Response.Listener<String> {

    final LiveListPresenter presenter;

    LiveListListener(LiveListPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleLiveList(String response) {
        String status = JsonUtils.getJsonString(response, "status");
        if ("2".equals(status)) {
            presenter.view.onLoadEnd();
        } else {
            presenter.liveList = presenter.parseLiveList(response);
            // parseLiveList returns null for status "0" or a parse failure, which leaves liveList
            // null.
            if (presenter.liveList != null) {
                presenter.sortByDate();
                presenter.view.onRefreshSuccess(presenter.liveList);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleLiveList(response);
    }
}
