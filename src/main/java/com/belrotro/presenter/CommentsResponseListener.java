/*
 * Handles loadDemands replies: the parsed comment list is stored on the loader and then shown
 * through onRefreshSuccess.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

class CommentsResponseListener implements Response.Listener {
	final DemandCommentsLoader presenter;

	CommentsResponseListener(DemandCommentsLoader presenter) {
		this.presenter = presenter;
	}

	public void handleComments(String s) {
		// There is no status check here; a null from a failed parse overwrites the stored list,
		// and nothing is shown.
		presenter.demandComments = presenter.parseComments(s);
		if (presenter.demandComments != null) {
			presenter.callback.onRefreshSuccess(presenter.demandComments);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleComments((String) response);
	}
}
