/*
 * Sends the message of a failed fetchLives request to the generic view's onError2 callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LivesErrorListener implements Response.ErrorListener {

    final LiveApplyPresenter presenter;

    LivesErrorListener(LiveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onError2(error.getMessage());
    }
}
