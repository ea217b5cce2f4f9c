/*
 * Success path of DemandReplyLoader.loadReplies, which stores the parsed replies on the loader and
 * shows them.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class ReplyResponseListener implements Response.Listener {
	final DemandReplyLoader presenter;

	ReplyResponseListener(DemandReplyLoader presenter) {
		this.presenter = presenter;
	}

	public void handleReplies(String s) {
		// Only status "0" is skipped; a missing status still leads to parsing, and a null parse
		// result shows nothing.
		if (!"0".equals(JsonUtils.getJsonString(s, "status"))) {
			presenter.replies = presenter.parseReplies(s);
			if (presenter.replies != null) {
				presenter.callback.showDemandReList(presenter.replies);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		handleReplies((String) response);
	}
}
