/*
 * Error path of DemandLoader.loadDemandPage, passing the Volley error message, which may be null,
 * to onError2.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DemandsErrorListener implements Response.ErrorListener {
	final DemandLoader presenter;

	DemandsErrorListener(DemandLoader demandLoader) {
		this.presenter = demandLoader;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		presenter.callback.onError2(volleyError.getMessage());
	}
}
