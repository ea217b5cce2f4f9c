/*
 * Volley error callback for ChatPresenter requests that toasts the error's message through the
 * view's showToast, with no other handling.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ToastErrorListener2 implements Response.ErrorListener {
    final ChatPresenter owner;

    ToastErrorListener2(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.showToast(error.getMessage());
    }
}
