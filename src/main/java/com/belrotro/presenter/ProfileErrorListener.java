/*
 * Volley error callback for ProfilePresenter.requestProfile that forwards the error's message to
 * the view's requestError, with no other handling.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    final ProfilePresenter owner;

    ProfileErrorListener(ProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.requestError(error.getMessage());
    }
}
