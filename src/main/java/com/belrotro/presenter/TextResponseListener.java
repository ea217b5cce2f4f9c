/*
 * Volley success listener that hands the raw response body, unchanged and unchecked, to
 * TextRequestPresenter's callback through requestComplete.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

class TextResponseListener implements Response.Listener<String> {

    TextResponseListener(TextRequestPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    void handleResponse(String response) {
        owner.callback.requestComplete(response);
    }

    final TextRequestPresenter owner;
}
