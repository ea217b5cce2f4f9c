/*
 * Forwards the Volley error message of a failed rate-money request to the SimplePresenter view's
 * requestError callback.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RateMoneyErrorListener implements Response.ErrorListener {

    final SimplePresenter presenter;

    RateMoneyErrorListener(SimplePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.requestError(error.getMessage());
    }
}
