/*
 * Error listener for FindDataLoader.loadMessages that does nothing, so a failed message request
 * leaves the view unchanged.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {

	final FindDataLoader presenter;

	NoOpErrorListener(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
