package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

/**
 * Passes parsed lives to the host callback. A null parse result is dropped, so no callback fires
 * for that response.
 */
class ThirdListResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link ThirdListResponseListener}.
     *
     * @param host - {@link FindDataLoader}
     */
    ThirdListResponseListener(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Parse the response.
        List r = host.parseLives(response);
        // Response parsed fine.
        if (r != null) {
            // Fill the data.
            host.callback.showLives(r);
        }
    }
}
