/*
 * Error listener paired by `IncomePresenter.requestWithCallback`. It hands the Volley error
 * message, possibly null, to the caller's `RequestCallback.requestError`.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belrotro.base.RequestCallback;

class StatusCallbackErrorListener implements ErrorListener {

	final IncomePresenter presenter;
	private final RequestCallback callback;
	
	StatusCallbackErrorListener(IncomePresenter presenter, RequestCallback callback) {
		this.presenter = presenter;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		callback.requestError(error.getMessage());
	}

}
