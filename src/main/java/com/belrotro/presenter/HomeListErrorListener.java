package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeListErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link HomeListPresenter}.
     */
    private final HomeListPresenter host;

    /**
     * Constructs a new instance of {@link HomeListErrorListener}.
     *
     * @param host - {@link HomeListPresenter}
     */
    HomeListErrorListener(HomeListPresenter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Request failures go to onError2 with the Volley message, which can be null.
        host.view.onError2(error.getMessage());
    }
}
