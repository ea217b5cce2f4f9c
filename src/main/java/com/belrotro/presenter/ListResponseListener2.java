package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

/**
 * Passes parsed ads to the host callback. A null parse result is dropped, so no callback fires for
 * that response.
 */
class ListResponseListener2 implements Response.Listener<String> {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link ListResponseListener2}
     *
     * @param host - {@link FindDataLoader}
     */
    ListResponseListener2(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Parse the response.
        List r = host.parseAds(response);
        // Response parsed fine.
        if (r != null) {
            // Fill the data.
            host.callback.showAds(r);
        }
    }
}
