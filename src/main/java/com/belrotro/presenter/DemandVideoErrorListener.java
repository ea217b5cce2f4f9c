/*
 * Reports a failed video request from loadVideo to the presenter's Demand2View through
 * requestError, passing the VolleyError's message, which may be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DemandVideoErrorListener implements Response.ErrorListener {

    final DemandPresenter presenter;

    DemandVideoErrorListener(DemandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.requestError(error.getMessage());
    }
}
