/*
 * Volley success listener for FindDataLoader that turns a reply into a CharBean list and shows it
 * through showChars.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class CharsResponseListener implements Response.Listener {
	final FindDataLoader presenter;

	CharsResponseListener(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	public void handleChars(String s) {
		// Status "2" is skipped; any other status, including a missing one, goes on to parsing.
		if (!"2".equals(JsonUtils.getJsonString(s, "status"))) {
			List chars = this.presenter.parseChars(s);
			// parseChars returns null when the body or its data array can't be read, and nothing
			// is shown then.
			if (chars != null) {
				this.presenter.callback.showChars(chars);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		handleChars((String) response);
	}
}
