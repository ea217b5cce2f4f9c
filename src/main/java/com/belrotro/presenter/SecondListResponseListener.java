package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.List;

/**
 * Passes parsed teachers to the host callback. A null parse result is dropped, so no callback
 * fires for that response.
 */
class SecondListResponseListener implements Response.Listener<String> {

    /**
     * The owning {@link FindDataLoader}.
     */
    private final FindDataLoader host;

    /**
     * Constructs a new instance of {@link SecondListResponseListener}.
     *
     * @param host - {@link FindDataLoader}
     */
    SecondListResponseListener(FindDataLoader host) {
        this.host = host;
    }

    @Override
    public void onResponse(String response) {
        // Parse the response.
        List r = host.parseTeachers(response);
        // Response parsed fine.
        if (r != null) {
            // Fill the data.
            host.callback.showTeachers(r);
        }
    }
}
