/*
 * Forwards the Volley error message of a failed apply request to the presenter's view through
 * requestError and does nothing else.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApplyErrorListener implements Response.ErrorListener {

    final ApplyPresenter presenter;

    ApplyErrorListener(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.requestError(error.getMessage());
    }
}
