/*
 * Error path of DemandLoader.loadDemandList; it reports failure as onRefreshSuccess(null) rather
 * than through an error callback, and drops the Volley message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DemandsErrorHandler implements Response.ErrorListener {
	final DemandLoader presenter;

	DemandsErrorHandler(DemandLoader demandLoader) {
		this.presenter = demandLoader;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		this.presenter.callback.onRefreshSuccess(null);
	}
}
