/*
 * Reports a failed live-list load to the view through onError2, passing the Volley error's
 * message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveListErrorListener implements Response.ErrorListener {

    final LiveListPresenter presenter;

    LiveListErrorListener(LiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onError2(error.getMessage());
    }
}
