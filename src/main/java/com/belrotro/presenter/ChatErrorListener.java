/*
 * Volley error callback for ChatPresenter requests that sends the error's message straight to the
 * presenter's view through showError, with no other handling.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatErrorListener implements Response.ErrorListener {
    final ChatPresenter owner;

    ChatErrorListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.view.showError(error.getMessage());
    }
}
