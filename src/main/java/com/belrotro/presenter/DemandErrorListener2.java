/*
 * Volley error callback for DemandPresenter2.loadDemands; it forwards the error message to the
 * demand view's onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DemandErrorListener2 implements Response.ErrorListener {

	final DemandPresenter2 presenter;

	DemandErrorListener2(DemandPresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.view.onError2(error.getMessage());
	}
}
