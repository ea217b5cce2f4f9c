/*
 * Routes a failed load-more message request to `onError2`, the same callback the refresh failure
 * uses. The message may be null.
 */
package com.belrotro.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 消息中心上拉加载失败
 *
 */
class MessageMoreErrorListener implements ErrorListener {

	final MessagePresenter presenter;
	
	MessageMoreErrorListener(MessagePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		presenter.listView.onError2(error.getMessage());
	}

}
