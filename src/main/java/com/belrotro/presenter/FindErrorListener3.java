/*
 * Error path of FindDataLoader.loadChars, forwarding the Volley error message, possibly null, to
 * the view's showError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindErrorListener3 implements Response.ErrorListener {

	final FindDataLoader presenter;

	FindErrorListener3(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.callback.showError(error.getMessage());
	}
}
