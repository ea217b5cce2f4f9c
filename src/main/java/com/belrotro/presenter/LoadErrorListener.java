/*
 * Volley error listener that passes a failed request's message on to the callback held by its
 * StatusPresenter2 owner, for that view to report.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {

    LoadErrorListener(StatusPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.callback.requestError(error.getMessage());
    }

    final StatusPresenter2 owner;
}
