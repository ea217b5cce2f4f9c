/*
 * Volley error callback for ProfilePresenter.requestMessages that forwards the error's message to
 * the view's requestError, with no other handling.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageErrorListener implements Response.ErrorListener {
    final ProfilePresenter owner;

    MessageErrorListener(ProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.requestError(error.getMessage());
    }
}
