/*
 * Error path of FindDataLoader.loadDemands, passing the Volley error message, possibly null, to
 * the view's showError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindErrorListener implements Response.ErrorListener {

	final FindDataLoader presenter;

	FindErrorListener(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.callback.showError(error.getMessage());
	}
}
