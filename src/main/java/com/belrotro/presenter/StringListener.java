/*
 * Volley success callback for StringPresenter.loadText that passes a non-empty body to
 * requestComplete unchanged.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;

class StringListener implements Response.Listener<String> {
    final StringPresenter presenter;

    StringListener(StringPresenter stringpresenter) {
        presenter = stringpresenter;
    }

    public void handleResponse(String s) {
        // TextUtils.isEmpty is true for both null and "", so either one becomes requestError("").
        if (TextUtils.isEmpty(s)) {
            presenter.listener.requestError("");
        } else {
            presenter.listener.requestComplete(s);
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
