/*
 * Success listener for loadDemand; onResponse takes no action, so the body is neither parsed nor
 * shown.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

class DemandResponseListener implements Response.Listener<String> {

    final DemandPresenter presenter;

    DemandResponseListener(DemandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {

    }
}
