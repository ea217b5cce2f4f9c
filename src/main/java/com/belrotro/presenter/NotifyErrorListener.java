/*
 * Volley error callback for ChatPresenter requests that shows the error's message as a toast
 * through the view's showToast, with nothing else done.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NotifyErrorListener implements Response.ErrorListener {
    final ChatPresenter owner;

    NotifyErrorListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.showToast(error.getMessage());
    }
}
