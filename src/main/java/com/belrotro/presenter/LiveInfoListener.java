/*
 * Parses a live-info response, stores the result in the presenter's liveBean field, and notifies
 * the view only when parsing succeeded.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

class LiveInfoListener implements Response.Listener<String> {

    final LiveRoomPresenter presenter;

    LiveInfoListener(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleLiveInfo(String response) {
        // The field is assigned even when the result is null, which clears any earlier bean.
        presenter.liveBean = presenter.parseLiveInfo(response);
        if (presenter.liveBean != null) {
            presenter.view.requestComplete(presenter.liveBean);
        }
    }

    @Override
    public void onResponse(String result) {
        handleLiveInfo(result);
    }
}
