package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CharErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link CharPresenter}.
     */
    private final CharPresenter host;

    /**
     * Constructs a new instance of {@link CharErrorListener}.
     *
     * @param host - {@link CharPresenter}
     */
    CharErrorListener(CharPresenter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures reach the view as the Volley message text, which can be null.
        host.view.onError2(error.getMessage());
    }
}
