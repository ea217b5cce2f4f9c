/*
 * Success path of FindDataLoader.loadMessages, which shows the messages together with a read flag.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.ArrayList;

class MessagesResponseListener implements Response.Listener {
	final FindDataLoader presenter;

	MessagesResponseListener(FindDataLoader presenter) {
		this.presenter = presenter;
	}

	public void handleMessages(String s) {
		ArrayList messages = presenter.parseMessages(s);
		// Null or empty lists are skipped, so the read check below runs only when there is
		// something to show.
		if (messages != null && messages.size() != 0) {
			// The check is given the raw response body, not the parsed list.
			boolean readed = new MessageReadStatus(presenter.getActivity())
					.checkNewMessages(s);
			presenter.callback.showMessages(messages, readed);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleMessages((String) response);
	}
}
