/*
 * Volley error callback for LoginPresenter.fetchUserInfo that forwards the error's message to the
 * view's requestError, with nothing else done.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {
    final LoginPresenter owner;

    UserInfoErrorListener(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.requestError(error.getMessage());
    }
}
