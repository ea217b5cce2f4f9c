/*
 * Receives sendLiveAction responses and discards them through an empty ignoreResponse, so the body
 * is never read.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

class NoOpListener implements Response.Listener<String> {

    final LiveRoomPresenter presenter;

    NoOpListener(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    public void ignoreResponse(String response) {
    }

    @Override
    public void onResponse(String response) {
        ignoreResponse(response);
    }
}
