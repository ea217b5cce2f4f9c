package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

/**
 * Passes parsed demands to the host callback. A null parse result is dropped, so no callback fires
 * for that response.
 */
class FourthListResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link FourthListResponseListener}.
     *
     * @param host - {@link FindDataLoader}
     */
    FourthListResponseListener(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Parse the response.
        List r = host.parseDemands(response);
        // Response parsed fine.
        if (r != null) {
            // Fill the data.
            host.callback.showDemands(r);
        }
    }
}
