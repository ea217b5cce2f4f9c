/*
 * Volley error listener that holds a DemandPresenter and forwards the error message, possibly
 * null, to the presenter view's requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {

	final DemandPresenter presenter;

	ListErrorListener(DemandPresenter holder) {
		this.presenter = holder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.view.requestError(error.getMessage());
	}
}
