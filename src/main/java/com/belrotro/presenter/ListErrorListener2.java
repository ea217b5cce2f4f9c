package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only the error's message text reaches the host callback. For some errors that message can be
 * null.
 */
class ListErrorListener2 implements Response.ErrorListener {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link ListErrorListener2}.
     *
     * @param host - {@link FindDataLoader}
     */
    ListErrorListener2(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        host.callback.showError(error.getMessage());
    }
}
