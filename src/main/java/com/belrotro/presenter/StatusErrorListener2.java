/*
 * Volley error listener that holds a DemandPresenter and passes the error message, possibly null,
 * to the presenter view's requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StatusErrorListener2 implements Response.ErrorListener {
	final DemandPresenter presenter;

	StatusErrorListener2(DemandPresenter holder) {
		this.presenter = holder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.view.requestError(error.getMessage());
	}
}
