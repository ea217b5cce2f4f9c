package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TagErrorListener implements Response.ErrorListener {
	final DemandTagLoader presenter;

	TagErrorListener(DemandTagLoader holder) {
		this.presenter = holder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Sends the Volley error message, possibly null, to onTagSelected(String).
		this.presenter.callback.onTagSelected(error.getMessage());
	}
}
