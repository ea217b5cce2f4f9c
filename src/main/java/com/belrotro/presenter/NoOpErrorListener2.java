/*
 * Swallows errors from LiveRoomPresenter.sendLiveAction requests, so the view is never told that a
 * request failed.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener2 implements Response.ErrorListener {

    final LiveRoomPresenter presenter;

    NoOpErrorListener2(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
