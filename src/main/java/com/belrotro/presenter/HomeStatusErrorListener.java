package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeStatusErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link HomeListPresenter}.
     */
    private final HomeListPresenter host;

    /**
     * Constructs a new instance of {@link HomeStatusErrorListener}.
     *
     * @param host - {@link HomeListPresenter}
     */
    HomeStatusErrorListener(HomeListPresenter host) {
        this.host = host;
    }

    /**
     * Failures make the same onRefreshSuccess(null) call as a status other than "1", so the view
     * cannot tell the two apart.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Report an empty list.
        host.view.onRefreshSuccess(null);
    }
}
