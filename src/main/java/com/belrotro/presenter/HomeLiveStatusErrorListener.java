package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeLiveStatusErrorListener implements Response.ErrorListener {

    /**
     * The owning {@link HomeLivePresenter}.
     */
    private final HomeLivePresenter host;

    /**
     * Constructs a new instance of {@link HomeLiveStatusErrorListener}.
     *
     * @param host - {@link HomeLivePresenter}
     */
    HomeLiveStatusErrorListener(HomeLivePresenter host) {
        this.host = host;
    }

    /**
     * Failures are reported as onRefreshSuccess(null), not onError2, so the view sees empty data.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Report an empty list.
        host.view.onRefreshSuccess(null);
    }
}
