package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeLiveErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link HomeLivePresenter}.
     */
    private final HomeLivePresenter host;

    /**
     * Constructs a new instance of {@link HomeLiveErrorListener}.
     *
     * @param host - {@link HomeLivePresenter}
     */
    HomeLiveErrorListener(HomeLivePresenter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Request failures go to onError2 with the Volley message, which can be null.
        host.view.onError2(error.getMessage());
    }
}
