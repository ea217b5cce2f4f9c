package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CharStatusErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link CharPresenter}.
     */
    private final CharPresenter host;

    /**
     * Constructs a new instance of {@link CharStatusErrorListener}.
     *
     * @param host - {@link CharPresenter}
     */
    CharStatusErrorListener(CharPresenter host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed status request reports onRefreshSuccess(null) rather than onError2, so the view
        // sees empty data.
        host.view.onRefreshSuccess(null);
    }
}
