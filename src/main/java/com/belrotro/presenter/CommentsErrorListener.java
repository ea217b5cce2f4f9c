/*
 * Routes a failed DemandCommentsLoader.loadDemands request to the view's onError2, passing the
 * Volley error message, which may be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentsErrorListener implements Response.ErrorListener {
	final DemandCommentsLoader presenter;

	CommentsErrorListener(DemandCommentsLoader demandCommentsLoader) {
		this.presenter = demandCommentsLoader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.callback.onError2(error.getMessage());
	}
}
