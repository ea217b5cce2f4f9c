/*
 * Error path of DemandReplyLoader.loadReplies, forwarding the Volley error message, which may be
 * null, to the view's requestError.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReplyErrorListener implements Response.ErrorListener {
	final DemandReplyLoader presenter;

	ReplyErrorListener(DemandReplyLoader demandReplyLoader) {
		this.presenter = demandReplyLoader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.presenter.callback.requestError(error.getMessage());
	}
}
