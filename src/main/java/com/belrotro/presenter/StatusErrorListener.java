/*
 * Turns any failure of StatusPresenter's request into onCommentFailure, without looking at the
 * VolleyError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StatusErrorListener implements Response.ErrorListener {

    final StatusPresenter presenter;

    StatusErrorListener(StatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.callback.onCommentFailure();
    }
}
