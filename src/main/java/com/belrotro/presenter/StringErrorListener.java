/*
 * Volley error callback for StringPresenter.loadText that discards the VolleyError and calls
 * requestError with an empty string, the same signal StringListener sends for an empty body.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StringErrorListener implements Response.ErrorListener {
    final StringPresenter presenter;

    StringErrorListener(StringPresenter stringpresenter) {
        presenter = stringpresenter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        presenter.listener.requestError("");
    }
}
