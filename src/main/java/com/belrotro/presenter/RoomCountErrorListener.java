/*
 * Passes the error message of a failed room-count request to the live room view's requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomCountErrorListener implements Response.ErrorListener {

    final LiveRoomPresenter presenter;

    RoomCountErrorListener(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.requestError(error.getMessage());
    }
}
