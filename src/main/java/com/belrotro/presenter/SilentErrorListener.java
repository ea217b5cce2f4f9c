/*
 * Error callback for ChatPresenter requests that ignores every failure, so nothing is shown when
 * such a request fails.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener implements Response.ErrorListener {
    final ChatPresenter owner;

    SilentErrorListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
