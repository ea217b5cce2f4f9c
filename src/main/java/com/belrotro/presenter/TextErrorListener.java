/*
 * Volley error listener that passes a failed text request's message to TextRequestPresenter's
 * callback through requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TextErrorListener implements Response.ErrorListener {

    TextErrorListener(TextRequestPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.callback.requestError(error.getMessage());
    }

    final TextRequestPresenter owner;
}
