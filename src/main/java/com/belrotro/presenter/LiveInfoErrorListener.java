/*
 * Passes the Volley error message of a failed live-info request to the live room view's
 * requestError callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveInfoErrorListener implements Response.ErrorListener {

    final LiveRoomPresenter presenter;

    LiveInfoErrorListener(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.requestError(error.getMessage());
    }
}
