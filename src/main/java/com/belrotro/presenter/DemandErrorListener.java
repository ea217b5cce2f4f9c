/*
 * Error listener paired with DemandResponseListener in loadDemand; it takes no action on failure,
 * so the view hears nothing.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DemandErrorListener implements Response.ErrorListener {

    final DemandPresenter presenter;

    DemandErrorListener(DemandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
