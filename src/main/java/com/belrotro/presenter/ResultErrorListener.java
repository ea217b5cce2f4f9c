/*
 * Error listener for RequestPresenter that reports every failure as requestError with an empty
 * string and drops the Volley message.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResultErrorListener implements Response.ErrorListener {
	final RequestPresenter holder;

	ResultErrorListener(RequestPresenter demandRequestHolder) {
		this.holder = demandRequestHolder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		holder.callback.requestError("");
	}
}
