/*
 * Handles loadComments replies as a paged load, where the status picks between end of list, no
 * action, or appended items.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.DemandCommBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CommentsStatusListener implements Response.Listener {
	final DemandCommentsLoader presenter;

	CommentsStatusListener(DemandCommentsLoader demandCommentsLoader) {
		this.presenter = demandCommentsLoader;
	}

	public void handleCommentsStatus(String s) {
		if (!TextUtils.isEmpty(s)) {
			String status = JsonUtils.getJsonString(s, "status");
			// Status "2" means no more pages; "0" is ignored; anything else, even a missing
			// status, is parsed.
			if ("2".equals(status)) {
				presenter.callback.onLoadEnd();
			} else if (!"0".equals(status)) {
				List<DemandCommBean> newComments = presenter.parseComments(s);
				// parseComments can return null on bad JSON, and that null is still passed to
				// onLoadMoreSuccess.
				presenter.callback.onLoadMoreSuccess(newComments);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		handleCommentsStatus((String) response);
	}
}
