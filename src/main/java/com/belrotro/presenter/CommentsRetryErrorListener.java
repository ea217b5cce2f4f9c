/*
 * On a failed loadComments request this calls onRefreshSuccess with null, so the view has to
 * accept a null list.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentsRetryErrorListener implements Response.ErrorListener {
	final DemandCommentsLoader presenter;

	CommentsRetryErrorListener(DemandCommentsLoader demandCommentsLoader) {
		this.presenter = demandCommentsLoader;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		presenter.callback.onRefreshSuccess(null);
	}
}
